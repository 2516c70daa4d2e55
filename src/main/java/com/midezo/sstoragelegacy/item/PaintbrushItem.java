/*
 * Paints a design held in the brush's tag onto storage blocks, charging the player material and
 * dye items first. onItemUseFirst checks the clicked block and that a design exists. On the server
 * it asks getItemRequirements, which gathers targets with getTargets, runs paint on each target's
 * stack and sums the parts DecorationTableTileEntity says the change needs. If nothing is missing,
 * it removes the items, records the parts bought but not used under PARTS_TAG, and repaints each
 * target whose stack would change. withDesign is how a design gets onto a brush.
 */
package com.midezo.sstoragelegacy.item;

import com.midezo.sstoragelegacy.block.BarrelMaterial;
import com.midezo.sstoragelegacy.block.ChestBlock;
import com.midezo.sstoragelegacy.block.ControllerBlock;
import com.midezo.sstoragelegacy.block.ControllerTileEntity;
import com.midezo.sstoragelegacy.block.DecorationTableTileEntity;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.StorageTileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

/**
 * Carries a design made at the decoration table (materials and colours, kept like a storage
 * stack's) and paints it onto a storage, or onto every storage of a controller, paying with the
 * player's items. Parts left over from a used item stay on the brush.
 */
public class PaintbrushItem extends Item {
    /**
     * Tag key of a compound that maps each part key to a count of spare parts already paid for;
     * these are spent before new items are charged.
     */
    private static final String PARTS_TAG = "partsStored";

    public PaintbrushItem(CreativeTabs tab) {
        setRegistryName("sstoragelegacy", "paintbrush");
        func_77655_b("sstoragelegacy.paintbrush");
        func_77625_d(1);
        func_77637_a(tab);
    }

    /**
     * Result of a cost check. itemsRequired holds one stack per item to take, with the count set
     * to the whole number of items. parts keeps the summed part counts per key over all targets,
     * including keys the stored parts already cover, so onItemUseFirst can work out what is left
     * over.
     */
    public static class ItemRequirements {
        private final List<ItemStack> itemsRequired;
        private final List<ItemStack> itemsMissing;
        private final Map<String, Integer> parts;

        ItemRequirements(List<ItemStack> itemsRequired, List<ItemStack> itemsMissing, Map<String, Integer> parts) {
            this.itemsRequired = itemsRequired;
            this.itemsMissing = itemsMissing;
            this.parts = parts;
        }

        /**
         * Each stack's count is the number missing.
         */
        public List<ItemStack> getItemsMissing() {
            return itemsMissing;
        }
    }

    /**
     * Marks a brush of count one with the compacted materials and both colours; callers get
     * whatever the accent colour setter returns.
     */
    public static ItemStack withDesign(ItemStack paintbrush, Map<BarrelMaterial, String> leaves, int mainColor, int accentColor) {
        ItemStack result = paintbrush.func_77946_l();
        result.func_190920_e(1);
        BarrelMaterials.set(result, BarrelMaterials.compact(leaves));
        StorageItemData.setMainColor(result, mainColor);
        return StorageItemData.setAccentColor(result, accentColor);
    }

    /**
     * A brush has a design when it carries any material, or a main or accent colour other than
     * NO_COLOR; without one, a click passes to the block.
     */
    private static boolean hasDesign(ItemStack paintbrush) {
        return !BarrelMaterials.get(paintbrush).isEmpty() || StorageItemData.getMainColor(paintbrush) != StorageItemData.NO_COLOR
                || StorageItemData.getAccentColor(paintbrush) != StorageItemData.NO_COLOR;
    }

    /**
     * Gives a storage's stack as it would look with this brush's design; the same call prices the
     * change and performs it, so the cost and the result agree.
     */
    private static ItemStack paint(ItemStack paintbrush, ItemStack storage) {
        return DecorationTableTileEntity.decorate(storage, BarrelMaterials.uncompact(BarrelMaterials.get(paintbrush)),
                StorageItemData.getMainColor(paintbrush), StorageItemData.getAccentColor(paintbrush));
    }

    /**
     * The storage clicked (both halves of a double chest), or every storage of the controller clicked.
     */
    private static Set<BlockPos> getTargets(World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        // Any other tile gives an empty list, so there are no targets, the summed parts stay empty
        // and getItemRequirements returns null.
        List<StorageTileEntity> tiles = te instanceof ControllerTileEntity ? ((ControllerTileEntity) te).getConnectedStorageTiles()
                : te instanceof StorageTileEntity ? Collections.singletonList((StorageTileEntity) te) : Collections.emptyList();
        // A LinkedHashSet drops repeats, as when both halves of a double chest are connected to
        // the clicked controller, and keeps the order in which tiles were listed.
        Set<BlockPos> targets = new LinkedHashSet<>();
        for (StorageTileEntity tile : tiles) {
            BlockPos at = tile.func_174877_v();
            targets.add(at);
            IBlockState state = world.func_180495_p(at);
            if (state.func_177230_c() instanceof ChestBlock && state.func_177229_b(ChestBlock.TYPE) != ChestBlock.Type.SINGLE) {
                targets.add(at.func_177972_a(ChestBlock.getConnectedDirection(state)));
            }
        }
        return targets;
    }

    /**
     * What painting the target would take, or null when it would change nothing.
     */
    @Nullable
    public static ItemRequirements getItemRequirements(ItemStack paintbrush, EntityPlayer player, World world, BlockPos pos) {
        Map<String, Integer> parts = new TreeMap<>();
        for (BlockPos target : getTargets(world, pos)) {
            Block block = world.func_180495_p(target).func_177230_c();
            if (block instanceof StorageBlockBase) {
                ItemStack before = ((StorageBlockBase) block).getStorageStack(world, target);
                // Parts for all targets are summed per key, so one click on a controller is priced
                // as a whole; the TreeMap keeps keys sorted, so the lists come out in key order.
                DecorationTableTileEntity.getPartsToDecorate(before, paint(paintbrush, before)).forEach((key, count) -> parts.merge(key, count, Integer::sum));
            }
        }
        // No part is needed when no target would change; null tells onItemUseFirst to do nothing
        // more.
        if (parts.isEmpty()) {
            return null;
        }
        NBTTagCompound stored = getStoredParts(paintbrush);
        List<ItemStack> required = new ArrayList<>();
        List<ItemStack> missing = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : parts.entrySet()) {
            int items = itemsFor(entry.getValue(), stored.func_74762_e(entry.getKey()));
            // Keys starting with dye name a dye item; every other key names a material stack.
            ItemStack item = entry.getKey().startsWith("dye") ? DecorationTableTileEntity.getDyeItem(entry.getKey()) : BarrelMaterials.getStack(entry.getKey());
            // Zero items means the stored parts cover this key; an empty item means nothing can be
            // charged for it. Either way the key is left out of the lists but stays in parts.
            if (items == 0 || item.func_190926_b()) {
                continue;
            }
            item.func_190920_e(items);
            required.add(item);
            // When player.field_71075_bZ.field_75098_d is set, nothing is lacking. Otherwise the
            // shortfall is items minus the matching count across
            // player.field_71071_by.field_70462_a, and zero or less adds nothing.
            int lacking = player.field_71075_bZ.field_75098_d ? 0 : items - countInInventory(player, item);
            if (lacking > 0) {
                ItemStack lack = item.func_77946_l();
                lack.func_190920_e(lacking);
                missing.add(lack);
            }
        }
        return new ItemRequirements(required, missing, parts);
    }

    /**
     * Gives the whole items needed to cover parts after stored parts are spent, rounding up. With
     * PARTS_PER_ITEM at 4, 10 parts and 3 stored give (7 + 3) / 4 = 2 items. When stored covers
     * parts, the numerator drops below PARTS_PER_ITEM and the result is 0.
     */
    private static int itemsFor(int parts, int stored) {
        return Math.max(0, parts - stored + DecorationTableTileEntity.PARTS_PER_ITEM - 1) / DecorationTableTileEntity.PARTS_PER_ITEM;
    }

    private static NBTTagCompound getStoredParts(ItemStack paintbrush) {
        NBTTagCompound tag = paintbrush.func_77978_p();
        return tag == null ? new NBTTagCompound() : tag.func_74775_l(PARTS_TAG);
    }

    private static boolean matches(ItemStack stack, ItemStack wanted) {
        return stack.func_77973_b() == wanted.func_77973_b() && stack.func_77960_j() == wanted.func_77960_j();
    }

    private static int countInInventory(EntityPlayer player, ItemStack wanted) {
        int count = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (matches(stack, wanted)) {
                count += stack.func_190916_E();
            }
        }
        return count;
    }

    /**
     * Like the storage tool, this acts before the clicked block's own activation. The client only
     * reports success.
     */
    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        ItemStack paintbrush = player.func_184586_b(hand);
        Block clicked = world.func_180495_p(pos).func_177230_c();
        if (!(clicked instanceof StorageBlockBase || clicked instanceof ControllerBlock) || !hasDesign(paintbrush)) {
            return EnumActionResult.PASS;
        }
        if (world.field_72995_K) {
            return EnumActionResult.SUCCESS;
        }
        ItemRequirements requirements = getItemRequirements(paintbrush, player, world, pos);
        // Nothing would change, so no items are taken and nothing is painted, yet the click is
        // still claimed.
        if (requirements == null) {
            return EnumActionResult.SUCCESS;
        }
        // One missing item stops the whole use, so a controller's storages are painted all
        // together or not at all.
        if (!requirements.itemsMissing.isEmpty()) {
            player.func_146105_b(new TextComponentTranslation("item.sstoragelegacy.paintbrush.overlay.missing_items"), true);
            return EnumActionResult.SUCCESS;
        }
        // Items are taken before painting. The check above counted enough in this same inventory,
        // so each item's remaining count reaches zero.
        if (!player.field_71075_bZ.field_75098_d) {
            for (ItemStack item : requirements.itemsRequired) {
                int left = item.func_190916_E();
                for (ItemStack stack : player.field_71071_by.field_70462_a) {
                    if (left > 0 && matches(stack, item)) {
                        // Each stack gives at most what is still owed, which spreads the cost over
                        // several stacks in inventory order.
                        int taken = Math.min(left, stack.func_190916_E());
                        stack.func_190918_g(taken);
                        left -= taken;
                    }
                }
            }
            NBTTagCompound stored = getStoredParts(paintbrush);
            NBTTagCompound leftover = new NBTTagCompound();
            requirements.parts.forEach((key, count) -> {
                // Spare parts are those stored plus those the bought items bring, less those used.
                // With PARTS_PER_ITEM at 4, 10 parts and 3 stored buy 2 items and leave 3 + 8 - 10
                // = 1.
                int left = stored.func_74762_e(key) + itemsFor(count, stored.func_74762_e(key)) * DecorationTableTileEntity.PARTS_PER_ITEM - count;
                if (left > 0) {
                    leftover.func_74768_a(key, left);
                }
            });
            // Stored parts for keys this painting does not use are carried over unchanged, since
            // leftover replaces the whole compound.
            for (String key : stored.func_150296_c()) {
                if (!requirements.parts.containsKey(key)) {
                    leftover.func_74768_a(key, stored.func_74762_e(key));
                }
            }
            if (!paintbrush.func_77942_o()) {
                paintbrush.func_77982_d(new NBTTagCompound());
            }
            paintbrush.func_77978_p().func_74782_a(PARTS_TAG, leftover);
        }
        // Targets are gathered again and each stack is painted afresh, matching what was priced.
        for (BlockPos target : getTargets(world, pos)) {
            IBlockState state = world.func_180495_p(target);
            TileEntity te = world.func_175625_s(target);
            if (state.func_177230_c() instanceof StorageBlockBase && te instanceof StorageTileEntity) {
                ItemStack before = ((StorageBlockBase) state.func_177230_c()).getStorageStack(world, target);
                ItemStack after = paint(paintbrush, before);
                // Only a storage whose stack tag the paint changes is rewritten and sent to
                // clients; Objects.equals also handles a missing tag on either side.
                if (!Objects.equals(before.func_77978_p(), after.func_77978_p())) {
                    // Reading the look back from a stack without contents leaves the contents alone.
                    ((StorageTileEntity) te).readFromStack(after);
                    ((StorageTileEntity) te).notifyClients();
                }
            }
        }
        return EnumActionResult.SUCCESS;
    }
}
