/*
 * Adds a storage block for one storage tier, with a facing and an open flag packed into metadata,
 * and other look values read from the block's BarrelTileEntity at the same position. Per-position
 * material choices go into the block state as an unlisted map, which is added only when both the
 * state and the tile entity have the right types. Flat top, wood, tint, packed, locked and tier
 * display are filled into the state from the tile entity each time it is queried, so they are
 * never saved in metadata. Rotation and mirroring change only the facing.
 */
package com.midezo.sstoragelegacy.block;

import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;

public class BarrelBlock extends StorageBlockBase
{
    public static final PropertyDirection FACING = PropertyDirection.func_177714_a("facing");
    public static final PropertyBool OPEN = PropertyBool.func_177716_a("open");
    public static final PropertyBool FLAT_TOP = PropertyBool.func_177716_a("flat_top");
    public static final PropertyEnum<WoodType> WOOD = PropertyEnum.func_177709_a("wood", WoodType.class);
    public static final PropertyEnum<TintMode> TINT = PropertyEnum.func_177709_a("tint", TintMode.class);
    public static final PropertyBool PACKED = PropertyBool.func_177716_a("packed");
    public static final PropertyBool LOCKED = PropertyBool.func_177716_a("locked");
    public static final PropertyBool SHOW_TIER = PropertyBool.func_177716_a("show_tier");

    public BarrelBlock(StorageTier tier)
    {
        super(Material.field_151575_d, tier, "barrel");
        func_149711_c(2.5F);
        func_149672_a(SoundType.field_185848_a);
        // The default state faces north, is closed, uses the default wood and no tint, and has
        // SHOW_TIER set to true, so a state with no tile entity shows the tier.
        func_180632_j(field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(OPEN, false)
                .func_177226_a(FLAT_TOP, false)
                .func_177226_a(WOOD, WoodType.DEFAULT)
                .func_177226_a(TINT, TintMode.NONE)
                .func_177226_a(PACKED, false)
                .func_177226_a(LOCKED, false)
                .func_177226_a(SHOW_TIER, true));
    }

    @Override
    @Nonnull
    protected BlockStateContainer func_180661_e()
    {
        // Only the eight listed properties make up the state's values, and MATERIALS travels
        // alongside them as an unlisted property set per position by withMaterials.
        return new ExtendedBlockState(this,
                new IProperty[]{FACING, OPEN, FLAT_TOP, WOOD, TINT, PACKED, LOCKED, SHOW_TIER},
                new IUnlistedProperty[]{MATERIALS});
    }

    /**
     * Carries each barrel's material map into the extended state; isValid accepts every value,
     * including null.
     */
    public static final IUnlistedProperty<Map<BarrelMaterial, String>> MATERIALS = new IUnlistedProperty<Map<BarrelMaterial, String>>()
    {
        @Override
        public String getName()
        {
            return "materials";
        }

        @Override
        public boolean isValid(Map<BarrelMaterial, String> value)
        {
            return true;
        }

        @Override
        public Class<Map<BarrelMaterial, String>> getType()
        {
            // A generic class literal cannot be written, so the raw Map class is cast through
            // Class to the parameterized type.
            return (Class<Map<BarrelMaterial, String>>) (Class) Map.class;
        }

        @Override
        public String valueToString(Map<BarrelMaterial, String> value)
        {
            // String.valueOf turns a null map into "null" instead of throwing.
            return String.valueOf(value);
        }
    };

    /**
     * Returns the state unchanged when it is not extended or when the tile at pos is missing or is
     * not a BarrelTileEntity, so callers always get a usable state.
     */
    static IBlockState withMaterials(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        TileEntity te = world.func_175625_s(pos);
        if (state instanceof IExtendedBlockState && te instanceof BarrelTileEntity)
        {
            return ((IExtendedBlockState) state).withProperty(MATERIALS, ((BarrelTileEntity) te).getMaterials());
        }

        return state;
    }

    @Override
    @Nonnull
    public IBlockState getExtendedState(@Nonnull IBlockState state, IBlockAccess world, BlockPos pos)
    {
        return withMaterials(state, world, pos);
    }

    // Meta bits 0-2 hold the facing, bit 3 the open flag
    @Override
    @Nonnull
    public IBlockState func_176203_a(int meta)
    {
        // For example, meta 13 gives facing index 13 & 7 = 5 and open true because 13 & 8 is 8;
        // every other property keeps its default.
        return func_176223_P()
                .func_177226_a(FACING, EnumFacing.func_82600_a(meta & 7))
                .func_177226_a(OPEN, (meta & 8) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        // The reverse of the packing above: a facing at index 5 with OPEN set gives 5 | 8 = 13.
        return state.func_177229_b(FACING).func_176745_a() | (state.func_177229_b(OPEN) ? 8 : 0);
    }

    @Override
    @Nonnull
    public IBlockState func_176221_a(@Nonnull IBlockState state, IBlockAccess world, BlockPos pos)
    {
        // These values come only from the tile entity, since metadata holds just the facing and
        // the open flag.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof BarrelTileEntity)
        {
            BarrelTileEntity barrel = (BarrelTileEntity) te;
            return state
                    .func_177226_a(FLAT_TOP, barrel.isFlatTop())
                    .func_177226_a(WOOD, barrel.getRenderWoodType())
                    .func_177226_a(TINT, barrel.getTintMode())
                    .func_177226_a(PACKED, barrel.isPacked())
                    .func_177226_a(LOCKED, barrel.isLocked() && barrel.shouldShowLock())
                    .func_177226_a(SHOW_TIER, barrel.shouldShowTier());
        }

        return state;
    }

    @Override
    @Nonnull
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY,
                                            float hitZ, int meta, EntityLivingBase placer, EnumHand hand)
    {
        // Only the facing is set from the position and the placer, and OPEN and the tile-backed
        // values start at their defaults.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_190914_a(pos, placer));
    }

    @Override
    @Nonnull
    public IBlockState func_185499_a(@Nonnull IBlockState state, Rotation rot)
    {
        // Rotation replaces only FACING, and every other property is kept.
        return state.func_177226_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    @Override
    @Nonnull
    public IBlockState func_185471_a(@Nonnull IBlockState state, Mirror mirror)
    {
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
    }

    @Override
    @Nonnull
    public BlockRenderLayer func_180664_k()
    {
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    @Override
    public boolean func_149662_c(IBlockState state)
    {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state)
    {
        return true;
    }

    @Override
    @Nonnull
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face)
    {
        // Every face reports SOLID whatever the state or face, even though the other boolean check
        // above returns false.
        return BlockFaceShape.SOLID;
    }

    @Override
    public boolean isSideSolid(@Nonnull IBlockState base, @Nonnull IBlockAccess world, @Nonnull BlockPos pos, @Nonnull EnumFacing side)
    {
        // Every side counts as solid for any state and position.
        return true;
    }

    @Override
    public EnumFacing getFacing(IBlockState state)
    {
        return state.func_177229_b(FACING);
    }

    @Override
    protected StorageTileEntity createStorageTile()
    {
        // The tile made here is the type that withMaterials and the tile-backed state method look
        // for, so those values are filled in.
        return new BarrelTileEntity();
    }
}
