/*
 * Raises the tier of storage blocks in place: on a single modded storage block, on every storage
 * linked to a clicked controller, or by turning a vanilla chest or shulker box into the modded
 * block of the target tier. onItemUseFirst picks the path: vanilla blocks go to upgradeVanilla,
 * and to upgradeVanillaDoubleChest for a paired chest, while modded blocks pass canUpgrade and
 * then upgradeStorage. Both paths swap the block state at the same position and carry the contents
 * into the new tile entity, through NBT for modded blocks or slot by slot for vanilla ones. Only
 * the server changes blocks; the client just returns SUCCESS. Outside creative mode each block
 * costs one item, and a double chest costs two.
 */
package com.midezo.sstoragelegacy.item;

import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.sstoragelegacy.block.ChestBlock;
import com.midezo.sstoragelegacy.block.ChestTileEntity;
import com.midezo.sstoragelegacy.block.ControllerTileEntity;
import com.midezo.sstoragelegacy.block.ShulkerBoxBlock;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.StorageTier;
import com.midezo.sstoragelegacy.block.StorageTileEntity;
import com.midezo.sstoragelegacy.block.WoodType;
import com.midezo.sstoragelegacy.init.ModContent;

import java.util.ArrayList;
import java.util.Iterator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityLockableLoot;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class StorageTierUpgradeItem extends Item {
    /**
     * The fixed source and target tier this item applies; each item instance is built for exactly
     * one enum constant.
     */
    private final TierUpgrade tierUpgrade;

    /**
     * Each constant is a legal tier step with a null or lower source tier. BASIC has no source at
     * all, so it can only convert vanilla blocks.
     */
    public enum TierUpgrade {
        BASIC("basic", null, StorageTier.WOOD),
        BASIC_TO_COPPER("basic_to_copper", StorageTier.WOOD, StorageTier.COPPER),
        BASIC_TO_IRON("basic_to_iron", StorageTier.WOOD, StorageTier.IRON),
        BASIC_TO_GOLD("basic_to_gold", StorageTier.WOOD, StorageTier.GOLD),
        BASIC_TO_DIAMOND("basic_to_diamond", StorageTier.WOOD, StorageTier.DIAMOND),
        BASIC_TO_NETHERITE("basic_to_netherite", StorageTier.WOOD, StorageTier.NETHERITE),
        BASIC_TO_NETHER_STAR("basic_to_nether_star", StorageTier.WOOD, StorageTier.NETHER_STAR),
        COPPER_TO_IRON("copper_to_iron", StorageTier.COPPER, StorageTier.IRON),
        COPPER_TO_GOLD("copper_to_gold", StorageTier.COPPER, StorageTier.GOLD),
        COPPER_TO_DIAMOND("copper_to_diamond", StorageTier.COPPER, StorageTier.DIAMOND),
        COPPER_TO_NETHERITE("copper_to_netherite", StorageTier.COPPER, StorageTier.NETHERITE),
        COPPER_TO_NETHER_STAR("copper_to_nether_star", StorageTier.COPPER, StorageTier.NETHER_STAR),
        IRON_TO_GOLD("iron_to_gold", StorageTier.IRON, StorageTier.GOLD),
        IRON_TO_DIAMOND("iron_to_diamond", StorageTier.IRON, StorageTier.DIAMOND),
        IRON_TO_NETHERITE("iron_to_netherite", StorageTier.IRON, StorageTier.NETHERITE),
        IRON_TO_NETHER_STAR("iron_to_nether_star", StorageTier.IRON, StorageTier.NETHER_STAR),
        GOLD_TO_DIAMOND("gold_to_diamond", StorageTier.GOLD, StorageTier.DIAMOND),
        GOLD_TO_NETHERITE("gold_to_netherite", StorageTier.GOLD, StorageTier.NETHERITE),
        GOLD_TO_NETHER_STAR("gold_to_nether_star", StorageTier.GOLD, StorageTier.NETHER_STAR),
        DIAMOND_TO_NETHERITE("diamond_to_netherite", StorageTier.DIAMOND, StorageTier.NETHERITE),
        DIAMOND_TO_NETHER_STAR("diamond_to_nether_star", StorageTier.DIAMOND, StorageTier.NETHER_STAR);

        private final String name;
        /**
         * Null only for BASIC. canUpgrade and the controller branch both require a non-null
         * source, so BASIC never touches modded storage.
         */
        @Nullable
        private final StorageTier from;
        private final StorageTier to;

        TierUpgrade(String name, @Nullable StorageTier from, StorageTier to) {
            this.name = name;
            this.from = from;
            this.to = to;
        }

        public String getRegistryName() {
            // For example BASIC_TO_IRON gives "basic_to_iron_tier_upgrade", which the constructor
            // uses both as the registry path and inside the translation key.
            return this.name + "_tier_upgrade";
        }

        public boolean isAvailable() {
            // Both ends must be available. For BASIC only the target tier WOOD is checked.
            return (this.from == null || this.from.isAvailable()) && this.to.isAvailable();
        }

        boolean upgradesVanilla() {
            // True for BASIC and the six BASIC_TO_* constants, so any upgrade that starts from
            // wood also works directly on a vanilla chest or shulker box.
            return this.from == null || this.from == StorageTier.WOOD;
        }
    }

    public StorageTierUpgradeItem(TierUpgrade tierUpgrade, CreativeTabs tab) {
        this.tierUpgrade = tierUpgrade;
        this.setRegistryName("sstoragelegacy", tierUpgrade.getRegistryName());
        this.func_77655_b("sstoragelegacy." + tierUpgrade.getRegistryName());
        this.func_77637_a(tab);
    }

    @Override
    public void func_150895_a(@Nonnull CreativeTabs tab, @Nonnull NonNullList<ItemStack> items) {
        // Items whose tiers are unavailable are left out of the creative tab listing but still
        // exist as registered items.
        if (this.tierUpgrade.isAvailable()) {
            super.func_150895_a(tab, items);
        }
    }

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        IBlockState state = world.func_180495_p(pos);
        // Vanilla targets are checked first. A non-wood upgrade used on a vanilla chest skips this
        // branch and then fails canUpgrade, which returns PASS.
        if (this.tierUpgrade.upgradesVanilla() && (state.func_177230_c() == Blocks.field_150486_ae || state.func_177230_c() instanceof BlockShulkerBox)) {
            return this.upgradeVanilla(player, world, pos, state, hand);
        } else {
            TileEntity clicked = world.func_175625_s(pos);
            // Clicking a controller upgrades its linked storage in bulk. The client only returns
            // SUCCESS, and the server does the work.
            if (clicked instanceof ControllerTileEntity && this.tierUpgrade.from != null) {
                if (!world.field_72995_K) {
                    ItemStack held = player.func_184586_b(hand);
                    // The loop walks a copy of the positions, so the controller's own list can
                    // change during the upgrades without disturbing the iteration.
                    Iterator<BlockPos> storagePositions = new ArrayList<>(((ControllerTileEntity)clicked).getStoragePositions()).iterator();

                    while(storagePositions.hasNext()) {
                        BlockPos storagePos = storagePositions.next();
                        // Stops once the stack runs out. A double chest that finds only one item
                        // left is refused by upgradeStorage, and the loop moves on to cheaper
                        // blocks.
                        if (held.func_190926_b()) {
                            break;
                        }

                        // The state is read again for each position because earlier upgrades
                        // change blocks. After one half of a double chest is upgraded, its partner
                        // is already at the target tier, so it fails this check and is not paid
                        // for twice.
                        if (this.canUpgrade(world, storagePos, world.func_180495_p(storagePos))) {
                            this.upgradeStorage(player, world, storagePos, world.func_180495_p(storagePos), held);
                        }
                    }
                }

                // SUCCESS is returned even if no linked storage qualified, so the click is always
                // consumed on a controller.
                return EnumActionResult.SUCCESS;
            } else if (!this.canUpgrade(world, pos, state)) {
                // PASS lets the normal block interaction happen when nothing here applies.
                return EnumActionResult.PASS;
            } else if (world.field_72995_K) {
                return EnumActionResult.SUCCESS;
            } else {
                this.upgradeStorage(player, world, pos, state, player.func_184586_b(hand));
                return EnumActionResult.SUCCESS;
            }
        }
    }

    public boolean canUpgrade(World world, BlockPos pos, IBlockState state) {
        // A block qualifies only if it is a modded storage block of exactly the source tier, a
        // target-tier block exists for its storage name, it has a storage tile entity, and its
        // main tile is not open.
        if (this.tierUpgrade.from != null && state.func_177230_c() instanceof StorageBlockBase) {
            StorageBlockBase block = (StorageBlockBase)state.func_177230_c();
            TileEntity te = world.func_175625_s(pos);
            if (block.getTier() == this.tierUpgrade.from && ModContent.getStorage(block.getStorageName(), this.tierUpgrade.to) != null && te instanceof StorageTileEntity && !((StorageTileEntity)te).getMainTile().isOpen()) {
                // A double chest also needs its partner to be the same block with a chest tile
                // entity, since upgradeStorage casts both halves and replaces them together.
                if (isDoubleChest(state)) {
                    BlockPos otherPos = pos.func_177972_a(ChestBlock.getConnectedDirection(state));
                    return world.func_180495_p(otherPos).func_177230_c() == block && world.func_175625_s(otherPos) instanceof ChestTileEntity;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private static boolean isDoubleChest(IBlockState state) {
        // Any chest type other than SINGLE counts, so this is true for either half of a pair.
        return state.func_177230_c() instanceof ChestBlock && state.func_177229_b(ChestBlock.TYPE) != ChestBlock.Type.SINGLE;
    }

    private static int getCountRequired(IBlockState state) {
        // A double chest costs two items because both halves are replaced in one use.
        return isDoubleChest(state) ? 2 : 1;
    }

    public boolean upgradeStorage(EntityPlayer player, World world, BlockPos pos, IBlockState state, ItemStack held) {
        int countRequired = getCountRequired(state);
        // Creative players skip the item count check here and are not charged below.
        if (!player.field_71075_bZ.field_75098_d && held.func_190916_E() < countRequired) {
            return false;
        } else {
            StorageBlockBase oldBlock = (StorageBlockBase)state.func_177230_c();
            StorageBlockBase target = ModContent.getStorage(oldBlock.getStorageName(), this.tierUpgrade.to);
            // The difference in default slot counts is added on top of whatever the old wrapper
            // already holds. For example, defaults of 27 and 45 add 18 slots, and any extra slots
            // the old block had are kept.
            int addedInventorySlots = target.getDefaultInventorySlots() - oldBlock.getDefaultInventorySlots();
            int addedUpgradeSlots = target.getDefaultUpgradeSlots() - oldBlock.getDefaultUpgradeSlots();
            if (isDoubleChest(state)) {
                BlockPos otherPos = pos.func_177972_a(ChestBlock.getConnectedDirection(state));
                ChestTileEntity chest = (ChestTileEntity)world.func_175625_s(pos);
                ChestTileEntity other = (ChestTileEntity)world.func_175625_s(otherPos);
                // Both halves are flagged as upgrading before either block is swapped, because the
                // first swap happens while its partner is still the old block.
                chest.setUpgrading(true);
                other.setUpgrading(true);
                // the main half holds the inventory of both halves, so it grows by twice the amount
                replaceStorage(world, pos, state, target, chest.isMainChest() ? 2 * addedInventorySlots : addedInventorySlots, addedUpgradeSlots);
                // The partner's state is read at this point instead of reusing the clicked block's
                // state, since its chest type is the opposite half.
                replaceStorage(world, otherPos, world.func_180495_p(otherPos), target, other.isMainChest() ? 2 * addedInventorySlots : addedInventorySlots, addedUpgradeSlots);
            } else {
                replaceStorage(world, pos, state, target, addedInventorySlots, addedUpgradeSlots);
            }

            if (!player.field_71075_bZ.field_75098_d) {
                // Payment happens only after the blocks were replaced, so a refused upgrade costs
                // nothing.
                held.func_190918_g(countRequired);
            }

            return true;
        }
    }

    private static void replaceStorage(World world, BlockPos pos, IBlockState state, StorageBlockBase target, int addedInventorySlots, int addedUpgradeSlots) {
        StorageTileEntity storage = (StorageTileEntity)world.func_175625_s(pos);
        // The old tile entity is saved to NBT before the swap, because setting the new block state
        // gives the position a new tile entity.
        NBTTagCompound saved = storage.func_189515_b(new NBTTagCompound());
        storage.setUpgrading(true);
        IBlockState newState = copyProperties(state, target.func_176223_P());
        // Flag 3 makes the change cause block updates and be sent to clients. copyProperties keeps
        // facing and other shared properties, such as chest type, when the target declares them.
        world.func_180501_a(pos, newState, 3);
        TileEntity newTe = world.func_175625_s(pos);
        if (newTe instanceof StorageTileEntity) {
            // The saved NBT is loaded before the wrapper is enlarged, so the size increase applies
            // to the restored inventory and not to an empty one.
            newTe.func_145839_a(saved);
            ((StorageTileEntity)newTe).getStorageWrapper().increaseSize(addedInventorySlots, addedUpgradeSlots);
            newTe.func_70296_d();
            // Marking the tile dirty and sending a block update makes the new contents get saved
            // and reach clients.
            world.func_184138_a(pos, newState, newState, 3);
        }

    }

    private EnumActionResult upgradeVanilla(EntityPlayer player, World world, BlockPos pos, IBlockState state, EnumHand hand) {
        TileEntity te = world.func_175625_s(pos);
        // PASS when the tile entity is not a lockable loot container, so only real vanilla
        // containers are converted.
        if (!(te instanceof TileEntityLockableLoot)) {
            return EnumActionResult.PASS;
        } else {
            boolean isChest = state.func_177230_c() == Blocks.field_150486_ae;
            // Looks up the modded "chest" or "shulker_box" at the target tier. If no such block
            // exists at that tier, the click passes.
            StorageBlockBase target = ModContent.getStorage(isChest ? "chest" : "shulker_box", this.tierUpgrade.to);
            if (target == null) {
                return EnumActionResult.PASS;
            } else {
                BlockPos partnerPos;
                if (isChest) {
                    partnerPos = null;
                    EnumFacing[] horizontals = EnumFacing.Plane.HORIZONTAL.facings();

                    // Looks for an adjacent vanilla chest on the four horizontal sides. Finding
                    // two makes the pairing ambiguous, so the whole use passes.
                    for(int i = 0; i < horizontals.length; ++i) {
                        EnumFacing side = horizontals[i];
                        if (world.func_180495_p(pos.func_177972_a(side)).func_177230_c() == Blocks.field_150486_ae) {
                            if (partnerPos != null) {
                                return EnumActionResult.PASS;
                            }

                            partnerPos = pos.func_177972_a(side);
                        }
                    }

                    if (partnerPos != null) {
                        return this.upgradeVanillaDoubleChest(player, world, pos, partnerPos, state, hand, target);
                    }
                }

                // The client stops here with SUCCESS. A lone chest or shulker box is converted
                // only on the server.
                if (world.field_72995_K) {
                    return EnumActionResult.SUCCESS;
                } else {
                    TileEntityLockableLoot vanilla = (TileEntityLockableLoot)te;
                    ItemStack look = new ItemStack(target);
                    IBlockState newState;
                    if (isChest) {
                        // The vanilla facing carries over, and the chest look is set to oak wood.
                        newState = target.func_176223_P().func_177226_a(ChestBlock.FACING, state.func_177229_b(BlockChest.field_176459_a));
                        StorageItemData.setWoodType(look, WoodType.OAK);
                    } else {
                        newState = target.func_176223_P().func_177226_a(ShulkerBoxBlock.FACING, state.func_177229_b(BlockShulkerBox.field_190957_a));
                        EnumDyeColor color = getShulkerColor(state.func_177230_c());
                        // A color lookup that finds no match falls back to purple. Purple boxes
                        // get no color data, while any other dye sets both the main and accent
                        // color to that dye's RGB value.
                        if (color != EnumDyeColor.PURPLE) {
                            int rgb = StorageBlockItem.colorOf(color);
                            StorageItemData.setAccentColor(StorageItemData.setMainColor(look, rgb), rgb);
                        }
                    }

                    // A custom name on the vanilla container is copied onto the look stack, which
                    // readFromStack later applies to the new tile entity.
                    if (vanilla.func_145818_k_()) {
                        look.func_151001_c(vanilla.func_70005_c_());
                    }

                    replaceVanilla(world, pos, vanilla, newState, look);
                    if (!player.field_71075_bZ.field_75098_d) {
                        player.func_184586_b(hand).func_190918_g(1);
                    }

                    return EnumActionResult.SUCCESS;
                }
            }
        }
    }

    private EnumActionResult upgradeVanillaDoubleChest(EntityPlayer player, World world, BlockPos pos, BlockPos partnerPos, IBlockState state, EnumHand hand, StorageBlockBase target) {
        // The clicked chest's side is found from its facing. With facing NORTH, the clockwise turn
        // is EAST, so a partner at x+1 makes the clicked chest LEFT and the partner RIGHT. A
        // partner on the counter-clockwise side makes it RIGHT, and any other layout passes.
        EnumFacing facing = state.func_177229_b(BlockChest.field_176459_a);
        EnumFacing toPartner = EnumFacing.func_176737_a(partnerPos.func_177958_n() - pos.func_177958_n(), 0.0F, partnerPos.func_177952_p() - pos.func_177952_p());
        ChestBlock.Type type;
        if (toPartner == facing.func_176746_e()) {
            type = ChestBlock.Type.LEFT;
        } else {
            if (toPartner != facing.func_176735_f()) {
                return EnumActionResult.PASS;
            }

            type = ChestBlock.Type.RIGHT;
        }

        TileEntity clickedTe = world.func_175625_s(pos);
        TileEntity partnerTe = world.func_175625_s(partnerPos);
        // Both halves must be vanilla containers, and a non-creative player must hold at least two
        // items.
        if (clickedTe instanceof TileEntityLockableLoot && partnerTe instanceof TileEntityLockableLoot && (player.field_71075_bZ.field_75098_d || player.func_184586_b(hand).func_190916_E() >= 2)) {
            if (world.field_72995_K) {
                return EnumActionResult.SUCCESS;
            } else {
                IBlockState newState = target.func_176223_P().func_177226_a(ChestBlock.FACING, facing);
                TileEntityLockableLoot clickedChest = (TileEntityLockableLoot)clickedTe;
                TileEntityLockableLoot partnerChest = (TileEntityLockableLoot)partnerTe;
                StorageTileEntity clicked = replaceVanilla(world, pos, clickedChest, newState.func_177226_a(ChestBlock.TYPE, type), vanillaChestLook(target, clickedChest));
                StorageTileEntity partner = replaceVanilla(world, partnerPos, partnerChest, newState.func_177226_a(ChestBlock.TYPE, type.getOpposite()), vanillaChestLook(target, partnerChest));
                if (clicked instanceof ChestTileEntity && partner instanceof ChestTileEntity) {
                    // joinWith is always called on the LEFT half with the RIGHT half as its
                    // argument.
                    if (type == ChestBlock.Type.LEFT) {
                        ((ChestTileEntity)clicked).joinWith((ChestTileEntity)partner);
                    } else {
                        ((ChestTileEntity)partner).joinWith((ChestTileEntity)clicked);
                    }
                }

                if (!player.field_71075_bZ.field_75098_d) {
                    player.func_184586_b(hand).func_190918_g(2);
                }

                return EnumActionResult.SUCCESS;
            }
        } else {
            return EnumActionResult.PASS;
        }
    }

    private static ItemStack vanillaChestLook(StorageBlockBase target, TileEntityLockableLoot vanilla) {
        // Each half gets its own look stack, so each keeps its own custom name, and both are oak.
        ItemStack look = StorageItemData.setWoodType(new ItemStack(target), WoodType.OAK);
        if (vanilla.func_145818_k_()) {
            look.func_151001_c(vanilla.func_70005_c_());
        }

        return look;
    }

    @Nullable
    private static StorageTileEntity replaceVanilla(World world, BlockPos pos, TileEntityLockableLoot vanilla, IBlockState newState, ItemStack look) {
        // Copies every vanilla slot into a list. Each slot is emptied as it is read, so the stacks
        // live only in this list until they are written into the new inventory.
        NonNullList<ItemStack> items = NonNullList.func_191197_a(vanilla.func_70302_i_(), ItemStack.field_190927_a);

        for(int slot = 0; slot < items.size(); ++slot) {
            items.set(slot, vanilla.func_70304_b(slot));
        }

        // The old tile entity is removed before the state is set, so the new block creates its own
        // storage tile entity.
        world.func_175713_t(pos);
        world.func_180501_a(pos, newState, 3);
        TileEntity newTe = world.func_175625_s(pos);
        if (!(newTe instanceof StorageTileEntity)) {
            // Returns null when the new block has no storage tile entity. The double chest path
            // then skips the join.
            return null;
        } else {
            StorageTileEntity storage = (StorageTileEntity)newTe;
            // The look is applied before the items are copied, so the wrapper is configured before
            // it is filled.
            storage.readFromStack(look);
            InventoryHandler inventory = storage.getStorageWrapper().getInventoryHandler();

            // Copying stops at the smaller of the two inventory sizes.
            for(int slot = 0; slot < items.size() && slot < inventory.getSlots(); ++slot) {
                inventory.setStackInSlot(slot, items.get(slot));
            }

            storage.func_70296_d();
            world.func_184138_a(pos, newState, newState, 3);
            return storage;
        }
    }

    private static EnumDyeColor getShulkerColor(Block block) {
        // Finds the dye whose shulker box block matches the given block, checking each color in
        // enum order.
        EnumDyeColor[] colors = EnumDyeColor.values();

        for(int i = 0; i < colors.length; ++i) {
            EnumDyeColor color = colors[i];
            if (BlockShulkerBox.func_190952_a(color) == block) {
                return color;
            }
        }

        return EnumDyeColor.PURPLE;
    }

    private static IBlockState copyProperties(IBlockState from, IBlockState to) {
        // Copies each property of the old state that the target state also declares, and leaves
        // the target's defaults for all the others.
        Iterator properties = from.func_177227_a().iterator();

        while(true) {
            IProperty property;
            do {
                if (!properties.hasNext()) {
                    return to;
                }

                property = (IProperty)properties.next();
            } while(!to.func_177227_a().contains(property));

            to = to.func_177226_a(property, from.func_177229_b(property));
        }
    }
}
