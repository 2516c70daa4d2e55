/*
 * Defines a thin link block whose single FACING property picks one of six slab-like bounding boxes
 * and is stored in metadata; the block also carries a StorageLinkTileEntity. Placement chooses the
 * facing from the clicked face and the block behind it. Breaking the block tells its tile entity
 * to unlink from its controller before the parent removal logic runs.
 */
package com.midezo.sstoragelegacy.block;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Thin link block attached to a face of another block. It has a facing property and a tile entity
 * that unlinks from its controller when the block is broken.
 */
public class StorageLinkBlock extends Block {

    /**
     * This is the only state property, since func_180661_e registers it alone, so metadata encodes
     * nothing else.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177714_a("facing");

    // Bounding boxes indexed by the facing's index
    private static final AxisAlignedBB[] BOXES = new AxisAlignedBB[]{
            new AxisAlignedBB(0.0625D,0.875D,0.0625D,0.9375D,1D,0.9375D),
            new AxisAlignedBB(0.0625D,0D,0.0625D,0.9375D,0.125D,0.9375D),
            new AxisAlignedBB(0.0625D,0.0625D,0.875D,0.9375D,0.9375D,1D),
            new AxisAlignedBB(0.0625D,0.0625D,0D,0.9375D,0.9375D,0.125D),
            new AxisAlignedBB(0.875D,0.0625D,0.0625D,1D,0.9375D,0.9375D),
            new AxisAlignedBB(0D,0.0625D,0.0625D,0.125D,0.9375D,0.9375D)
    };

    public StorageLinkBlock() {
        super(Material.field_151576_e);
        setRegistryName("sstoragelegacy", "storage_link");
        func_149663_c("sstoragelegacy.storage_link");
        func_149711_c(2.5F);
        func_149752_b(5.0F);
        setHarvestLevel("pickaxe", 0);
        func_149672_a(SoundType.field_185851_d);
        // The default state faces UP, and every other state differs only in FACING.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.UP));
    }

    @Nonnull
    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING);
    }

    @Nonnull
    @Override
    public IBlockState func_176203_a(int meta) {
        // Metadata is masked to its low three bits before the lookup, so meta 13 becomes 5;
        // func_176201_c writes the FACING index back, so the round trip holds for indices 0 to 5.
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a(meta&7));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(FACING).func_176745_a();
    }

    @Nonnull
    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // Reads the neighbour on the side given by func_176734_d of the clicked face. If that
        // neighbour is another link block whose FACING equals the clicked face, the new block
        // takes the func_176734_d value instead; otherwise it takes the clicked face.
        IBlockState against = world.func_180495_p(pos.func_177972_a(facing.func_176734_d()));
        if ((against.func_177230_c() == this) && (against.func_177229_b(FACING) == facing)) {
            return this.func_176223_P().func_177226_a(FACING, facing.func_176734_d());
        }
        return this.func_176223_P().func_177226_a(FACING, facing);
    }

    @Nonnull
    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // Picks one of the six BOXES by FACING index, so the index must lie in 0 to 5. Each box is
        // inset 0.0625 on two axes and is 0.125 thick on the third, e.g. index 1 spans y from 0 to
        // 0.125 and index 0 spans y from 0.875 to 1.
        return BOXES[state.func_177229_b(FACING).func_176745_a()];
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Nonnull
    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(@Nonnull World world, @Nonnull IBlockState state) {
        return new StorageLinkTileEntity();
    }

    @Override
    public void func_180663_b(World world, @Nonnull BlockPos pos, @Nonnull IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        // Unlinking happens before the parent call and only when field_72995_K is false and the
        // tile entity is a StorageLinkTileEntity; the parent call at the end runs in every case.
        if (!world.field_72995_K && te instanceof StorageLinkTileEntity) {
            ((StorageLinkTileEntity) te).unlinkFromController();
        }
        super.func_180663_b(world, pos, state);
    }

}
