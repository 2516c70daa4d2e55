/*
 * Defines a wooden storage block whose front face is split into a configurable number of slots,
 * from one up to four regions. Only the horizontal and vertical facing are stored in block
 * metadata. Flat top, wood, tint, packed, locked and tier display are read from the
 * LimitedBarrelTileEntity each time the actual state is built. Right-clicking the front face
 * passes the click to the tile entity to add an upgrade, deposit items or apply dye. Left-clicking
 * the front face takes items out. In both cases the hit point is rotated into a north-facing
 * frame, and its quadrant picks the slot. When the block is placed, every inventory slot is
 * registered with the item-display and no-sort settings categories.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.scorelegacy.settings.itemdisplay.ItemDisplaySettingsCategory;
import com.midezo.scorelegacy.settings.nosort.NoSortSettingsCategory;
import com.midezo.sstoragelegacy.ModConfig;
import com.midezo.sstoragelegacy.item.PackingTapeItem;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.vecmath.Matrix3f;
import javax.vecmath.Vector3f;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;

public class LimitedBarrelBlock extends StorageBlockBase {
    /**
     * Holds only horizontal directions; any up or down orientation is stored separately in
     * VERTICAL_FACING.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    /**
     * NO means the front follows FACING; any other value names an up or down front, and FACING
     * then rotates the face.
     */
    public static final PropertyEnum<VerticalFacing> VERTICAL_FACING = PropertyEnum.func_177709_a("vertical_facing", VerticalFacing.class);
    /**
     * Fixed per block instance; it chooses the config entry, the default inventory size and the
     * face layout in getInteractionSlot.
     */
    private final int slotCount;

    public LimitedBarrelBlock(StorageTier tier, int slotCount) {
        // Both names embed the slot count, and the second also embeds the tier's model prefix, so
        // each tier and slot-count pair is a separate block.
        super(Material.field_151575_d, tier, "limited_barrel_" + slotCount, "limited_" + tier.getModelPrefix() + "barrel_" + slotCount);
        this.slotCount = slotCount;
        this.func_149711_c(2.5F);
        this.func_149672_a(SoundType.field_185848_a);
        // The tile-entity-backed properties need defaults here; func_176221_a overwrites them
        // whenever a tile entity is present.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH).func_177226_a(VERTICAL_FACING, VerticalFacing.NO).func_177226_a(BarrelBlock.FLAT_TOP, false).func_177226_a(BarrelBlock.WOOD, WoodType.DEFAULT).func_177226_a(BarrelBlock.TINT, TintMode.NONE).func_177226_a(BarrelBlock.PACKED, false).func_177226_a(BarrelBlock.LOCKED, false).func_177226_a(BarrelBlock.SHOW_TIER, true));
    }

    public int getSlotCount() {
        return this.slotCount;
    }

    public int getBaseStackSizeMultiplier() {
        // Config entries are looked up by the tier and slot-count pair, so a two-slot and a
        // four-slot barrel of the same tier can differ.
        return ModConfig.storages.getLimited(this.getTier(), this.slotCount).baseSlotLimitMultiplier;
    }

    public int getDefaultInventorySlots() {
        return this.slotCount;
    }

    public int getDefaultUpgradeSlots() {
        return ModConfig.storages.getLimited(this.getTier(), this.slotCount).upgradeSlotCount;
    }

    @Nonnull
    protected BlockStateContainer func_180661_e() {
        // MATERIALS is unlisted, so it is not part of the metadata or property combinations;
        // getExtendedState supplies it per position.
        return new ExtendedBlockState(this, new IProperty[]{FACING, VERTICAL_FACING, BarrelBlock.FLAT_TOP, BarrelBlock.WOOD, BarrelBlock.TINT, BarrelBlock.PACKED, BarrelBlock.LOCKED, BarrelBlock.SHOW_TIER}, new IUnlistedProperty[]{BarrelBlock.MATERIALS});
    }

    @Nonnull
    public IBlockState getExtendedState(@Nonnull IBlockState state, IBlockAccess world, BlockPos pos) {
        return BarrelBlock.withMaterials(state, world, pos);
    }

    @Nonnull
    public IBlockState func_176203_a(int meta) {
        // Bits 0–1 hold the horizontal index and bits 2–3 the vertical ordinal; meta 6 gives
        // horizontal index 2 and vertical ordinal 1, and an ordinal past the enum's end falls back
        // to ordinal 0.
        int vertical = meta >> 2 & 3;
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3)).func_177226_a(VERTICAL_FACING, VerticalFacing.values()[vertical < VerticalFacing.values().length ? vertical : 0]);
    }

    public int func_176201_c(IBlockState state) {
        // Inverse of the decoding above; only the two facing properties survive in metadata,
        // because the rest comes from the tile entity.
        return state.func_177229_b(FACING).func_176736_b() | state.func_177229_b(VERTICAL_FACING).ordinal() << 2;
    }

    @Nonnull
    public IBlockState func_176221_a(@Nonnull IBlockState state, IBlockAccess world, BlockPos pos) {
        // Without a LimitedBarrelTileEntity, for example before one exists, the state keeps its
        // defaults unchanged.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof LimitedBarrelTileEntity) {
            LimitedBarrelTileEntity barrel = (LimitedBarrelTileEntity)te;
            // LOCKED is set only when the barrel is locked and also chooses to show the lock, so a
            // hidden lock renders as unlocked.
            return state.func_177226_a(BarrelBlock.FLAT_TOP, barrel.isFlatTop()).func_177226_a(BarrelBlock.WOOD, barrel.getRenderWoodType()).func_177226_a(BarrelBlock.TINT, barrel.getTintMode()).func_177226_a(BarrelBlock.PACKED, barrel.isPacked()).func_177226_a(BarrelBlock.LOCKED, barrel.isLocked() && barrel.shouldShowLock()).func_177226_a(BarrelBlock.SHOW_TIER, barrel.shouldShowTier());
        } else {
            return state;
        }
    }

    @Nonnull
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // The horizontal front is opposite the placer's own facing, so it faces the placer; the
        // vertical part comes from the placer's position relative to the block.
        return this.func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d()).func_177226_a(VERTICAL_FACING, VerticalFacing.fromDirection(EnumFacing.func_190914_a(pos, placer)));
    }

    @Nonnull
    public IBlockState func_185499_a(@Nonnull IBlockState state, Rotation rot) {
        // Only the horizontal facing turns; a vertical front keeps its up or down direction.
        return state.func_177226_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    @Nonnull
    public IBlockState func_185471_a(@Nonnull IBlockState state, Mirror mirror) {
        // Mirroring is expressed as the rotation the mirror gives for the current facing, then
        // applied through the rotation method above.
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
    }

    public VerticalFacing getVerticalFacing(IBlockState state) {
        return state.func_177229_b(VERTICAL_FACING);
    }

    public EnumFacing getHorizontalDirection(IBlockState state) {
        return state.func_177229_b(FACING);
    }

    /**
     * Front face used for every interaction check: the vertical direction when one is set,
     * otherwise the horizontal facing.
     */
    public EnumFacing getFacing(IBlockState state) {
        VerticalFacing vertical = state.func_177229_b(VERTICAL_FACING);
        return vertical == VerticalFacing.NO ? state.func_177229_b(FACING) : vertical.getDirection();
    }

    @Nonnull
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    /**
     * Reported as non-opaque to match the cutout-mipped layer, while the two overrides below still
     * report every face as solid.
     */
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    public boolean func_149686_d(IBlockState state) {
        return true;
    }

    @Nonnull
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return BlockFaceShape.SOLID;
    }

    public boolean isSideSolid(@Nonnull IBlockState base, @Nonnull IBlockAccess world, @Nonnull BlockPos pos, @Nonnull EnumFacing side) {
        return true;
    }

    protected StorageTileEntity createStorageTile() {
        return new LimitedBarrelTileEntity();
    }

    /**
     * Only a front-face click on an unpacked barrel, without sneaking or packing tape, is handled
     * here; everything else goes to the base class.
     */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        TileEntity te = world.func_175625_s(pos);
        ItemStack held = player.func_184586_b(hand);
        if (te instanceof LimitedBarrelTileEntity && !((LimitedBarrelTileEntity)te).isPacked() && side == this.getFacing(state) && !player.func_70093_af() && !(held.func_77973_b() instanceof PackingTapeItem)) {
            // On the client, with the off hand, or for a spectator, the click is reported as
            // handled without any action.
            if (!world.field_72995_K && hand != EnumHand.OFF_HAND && !player.func_175149_v()) {
                LimitedBarrelTileEntity barrel = (LimitedBarrelTileEntity)te;
                // An upgrade is tried first; if the held item was applied as an upgrade, nothing
                // is deposited.
                if (this.tryAddSingleUpgrade(player, hand, barrel)) {
                    return true;
                } else {
                    int slot = this.getInteractionSlot(state, hitX, hitY, hitZ);
                    // Dye is applied only when depositing fails; the held item's damage value
                    // selects the EnumDyeColor, and only the targeted slot is coloured.
                    if (!barrel.depositItem(player, hand, held, slot) && held.func_77973_b() == Items.field_151100_aR) {
                        barrel.applyDye(slot, held, EnumDyeColor.func_176766_a(held.func_77960_j()), false);
                    }

                    return true;
                }
            } else {
                return true;
            }
        } else {
            return super.func_180639_a(world, pos, state, player, hand, side, hitX, hitY, hitZ);
        }
    }

    /**
     * Front-face counterpart of the single-slot dye path, passing slot 0 with the flag set to
     * true; it returns false for any other face or item.
     */
    public boolean tryToDyeAll(World world, BlockPos pos, IBlockState state, EnumFacing side, ItemStack held) {
        if (side == this.getFacing(state) && held.func_77973_b() == Items.field_151100_aR) {
            TileEntity te = world.func_175625_s(pos);
            return te instanceof LimitedBarrelTileEntity && ((LimitedBarrelTileEntity)te).applyDye(0, held, EnumDyeColor.func_176766_a(held.func_77960_j()), true);
        } else {
            return false;
        }
    }

    /**
     * Runs only on the server; the client side does nothing here.
     */
    public void func_180649_a(World world, BlockPos pos, EntityPlayer player) {
        if (!world.field_72995_K) {
            this.tryToTakeItem(world, pos, player);
        }

    }

    /**
     * The click callback carries no hit point, so the player's view is ray-traced again, and the
     * hit must be this block's front face.
     */
    public boolean tryToTakeItem(World world, BlockPos pos, EntityPlayer player) {
        IBlockState state = world.func_180495_p(pos);
        TileEntity te = world.func_175625_s(pos);
        RayTraceResult hit = getHitResult(player);
        if (state.func_177230_c() == this && te instanceof LimitedBarrelTileEntity && hit != null && pos.equals(hit.func_178782_a()) && hit.field_178784_b == this.getFacing(state)) {
            LimitedBarrelTileEntity barrel = (LimitedBarrelTileEntity)te;
            // Converts to block-relative coordinates; a hit at (10.25, 64.75, 5.5) on a block at
            // (10, 64, 5) gives (0.25, 0.75, 0.5).
            Vec3d relative = hit.field_72307_f.func_178786_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            // A packed barrel returns false without calling the tile entity.
            return !barrel.isPacked() && barrel.tryToTakeItem(player, this.getInteractionSlot(state, (float)relative.field_72450_a, (float)relative.field_72448_b, (float)relative.field_72449_c));
        } else {
            return false;
        }
    }

    public boolean isLookingAtFront(EntityPlayer player, BlockPos pos, IBlockState state) {
        RayTraceResult hit = getHitResult(player);
        return hit != null && pos.equals(hit.func_178782_a()) && hit.field_178784_b == this.getFacing(state);
    }

    @Nullable
    private static RayTraceResult getHitResult(EntityPlayer player) {
        // The ray runs from the eye position along the look vector for the player's reach
        // attribute length; anything but a block hit becomes null.
        double reach = player.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e();
        Vec3d eyes = new Vec3d(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        Vec3d look = player.func_70040_Z();
        RayTraceResult hit = player.field_70170_p.func_147447_a(eyes, eyes.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach), false, false, true);
        return hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK ? hit : null;
    }

    // Rotates the hit point into the front face's frame and picks the slot by quadrant.
    int getInteractionSlot(IBlockState state, float hitX, float hitY, float hitZ) {
        // A one-slot barrel ignores the hit point entirely.
        if (this.slotCount == 1) {
            return 0;
        } else {
            // Centring on the block middle lets the signs of x and y alone decide the quadrant
            // after rotation.
            Vector3f coords = new Vector3f(hitX - 0.5F, hitY - 0.5F, hitZ - 0.5F);
            VerticalFacing vertical = state.func_177229_b(VERTICAL_FACING);
            // A vertical front is undone in two steps, horizontal rotation first and then the flip
            // for the vertical direction, because FACING still spins an up or down face.
            if (vertical != VerticalFacing.NO) {
                getNorthBasedRotation(state.func_177229_b(FACING)).transform(coords);
                getNorthBasedRotation(vertical.getDirection().func_176734_d()).transform(coords);
            } else {
                // Example: a north front uses the south rotation (180° about Y), so hitX 0.2 and
                // hitY 0.8 become x 0.3 and y 0.3, which is top right.
                getNorthBasedRotation(state.func_177229_b(FACING).func_176734_d()).transform(coords);
            }

            boolean top = coords.y > 0.0F;
            boolean right = coords.x > 0.0F;
            // Two slots split top and bottom; three put slot 0 on top and slots 1 and 2
            // bottom-left and bottom-right; any other count uses quadrants 0 to 3, read left to
            // right and top to bottom, so the example above gives slot 1.
            if (this.slotCount == 2) {
                return top ? 0 : 1;
            } else if (this.slotCount == 3) {
                return top ? 0 : (right ? 2 : 1);
            } else {
                return top ? (right ? 1 : 0) : (right ? 3 : 2);
            }
        }
    }

    /**
     * North needs no change; south, west and east turn 180°, -90° and 90° about Y; down and up
     * turn ±90° about X after a 180° Y flip, since mul post-multiplies.
     */
    private static Matrix3f getNorthBasedRotation(EnumFacing direction) {
        Matrix3f rotation = new Matrix3f();
        Matrix3f flip = new Matrix3f();
        flip.rotY((float)Math.PI);
        switch(direction) {
            case DOWN:
                rotation.rotX((float)Math.toRadians(90.0));
                rotation.mul(flip);
                break;
            case UP:
                rotation.rotX((float)Math.toRadians(-90.0));
                rotation.mul(flip);
                break;
            case NORTH:
            default:
                rotation.setIdentity();
                break;
            case SOUTH:
                rotation.rotY((float)Math.PI);
                break;
            case WEST:
                rotation.rotY((float)Math.toRadians(-90.0));
                break;
            case EAST:
                rotation.rotY((float)Math.toRadians(90.0));
        }

        return rotation;
    }

    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // The base class runs first, so the tile entity and its storage wrapper are expected to be
        // set up before the slots are registered.
        super.func_180633_a(world, pos, state, placer, stack);
        TileEntity te = world.func_175625_s(pos);
        if (!world.field_72995_K && te instanceof LimitedBarrelTileEntity) {
            StorageBlockWrapper wrapper = ((LimitedBarrelTileEntity)te).getStorageWrapper();
            ItemDisplaySettingsCategory display = wrapper.getSettingsHandler().getTypeCategory(ItemDisplaySettingsCategory.class);
            NoSortSettingsCategory noSort = wrapper.getSettingsHandler().getTypeCategory(NoSortSettingsCategory.class);
            // The slot count comes from the live inventory handler, not slotCount, so any size
            // change made by the wrapper is respected.
            int slots = wrapper.getInventoryHandler().getSlots();

            // Each slot is selected one at a time; a missing display category just skips the call
            // on every pass.
            for(int slot = 0; slot < slots; ++slot) {
                if (display != null) {
                    display.selectSlot(slot);
                }
            }

            if (noSort != null) {
                // The no-sort category takes the whole range 0 to slots at once and is skipped
                // when absent.
                noSort.selectSlots(0, slots);
            }
        }

    }
}
