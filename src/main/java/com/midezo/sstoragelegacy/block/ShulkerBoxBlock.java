/*
 * Defines a storage block that keeps its contents when broken, stores a facing in its block state
 * and is drawn with animation. The tile entity reports opening through a block event, and
 * func_189539_a passes that event back to the tile. The tile's progress then sets the collision
 * bounds in func_185496_a and, through isClosed, decides whether canOpen checks for lid space. The
 * facing is taken from the clicked face when the block is placed, and it is kept through rotation,
 * mirroring and the metadata round trip.
 */
package com.midezo.sstoragelegacy.block;

import javax.annotation.Nonnull;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class ShulkerBoxBlock extends StorageBlockBase {
    public static final PropertyDirection FACING = PropertyDirection.func_177714_a("facing");

    public ShulkerBoxBlock(StorageTier tier)
    {
        super(Material.field_151576_e, tier, "shulker_box");
        this.func_149711_c(2); //Block hardness
        this.func_149672_a(SoundType.field_185851_d); //Block sound types
        // The default state faces UP, so states built from func_176223_P point up until placement
        // or metadata replaces the facing.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.UP));
    }

    @Override
    public EnumFacing getFacing(IBlockState state) {
        return state.func_177229_b(FACING);
    }

    @Override
    protected StorageTileEntity createStorageTile()
    {
        return new ShulkerBoxTileEntity();
    }

    @Override
    public boolean keepsContentsWhenBroken()
    {
        return true;
    }

    @Override
    protected boolean canOpen(World world, BlockPos pos, IBlockState state, StorageTileEntity tile) {
        // Tiles of another type, and boxes that are already opening or not yet fully shut, skip
        // the space check and may always open; only a fully closed box needs room for its lid.
        if(tile instanceof ShulkerBoxTileEntity) {
            ShulkerBoxTileEntity box = (ShulkerBoxTileEntity) tile;
            if(box.isClosed()) {
                EnumFacing facing = state.func_177229_b(FACING);
                // The region starts as the full bounds stretched half a block toward the facing,
                // is adjusted again by the facing's components, and is then placed at the
                // neighbouring position in that direction.
                AxisAlignedBB lidSpace = field_185505_j.func_72321_a(0.5f*facing.func_82601_c(), 0.5f*facing.func_96559_d(), 0.5f*facing.func_82599_e())
                    .func_191195_a(facing.func_82601_c(), facing.func_96559_d(), facing.func_82599_e());
                // Opening is refused when the world check on that region returns true.
                return !world.func_184143_b(lidSpace.func_186670_a(pos.func_177972_a(facing)));
            }
        }
        return true;
    }

    @Nonnull
    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] {FACING});
    }

    @Override
    @Nonnull
    public IBlockState func_176203_a(int meta)
    {
        // Only the low three bits are read, so meta 9 becomes 9&7 = 1; this matches func_176201_c,
        // which writes the facing's index.
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a(meta&0b111));
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        return state.func_177229_b(FACING).func_176745_a();
    }

    //Set on place by placer
    @Nonnull
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand)
    {
        return this.func_176223_P().func_177226_a(FACING, facing);
    }

    //Rotate model with block rotation
    @Nonnull
    public IBlockState func_185499_a(@Nonnull IBlockState state, Rotation rot) {
        return state.func_177226_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    //Flip model with block mirroring
    @Nonnull
    public IBlockState func_185471_a(@Nonnull IBlockState state, Mirror mirror)
    {
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
    }

    //Handle openness state
    @Nonnull
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.ENTITYBLOCK_ANIMATED;
    }

    @Nonnull
    //Bounds change depending on openness state
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        //field_185505_j = full block bounds
        TileEntity te = source.func_175625_s(pos);
        if(te instanceof ShulkerBoxTileEntity) {
           // Partial tick 1.0 makes getProgress return the current progress, so progress 0.6 gives
           // a reach of 0.3 and the bounds extend 0.3 blocks toward the facing, up to half a block
           // when the box is fully open.
           float reach = 0.5F * ((ShulkerBoxTileEntity)te).getProgress(1.0F);
           EnumFacing facing = state.func_177229_b(FACING);
           return field_185505_j.func_72321_a(reach*facing.func_82601_c(), reach*facing.func_96559_d(), reach*facing.func_82599_e());
       } else {
           return field_185505_j;
       }
    }

    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Nonnull
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        // Only the single face given by the facing's func_176734_d reports SOLID; every other face
        // is UNDEFINED.
        return face==state.func_177229_b(FACING).func_176734_d() ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
    }

    @Nonnull
    public EnumPushReaction func_149656_h(IBlockState state) {
        return EnumPushReaction.DESTROY;
    }

    public boolean func_189539_a(IBlockState state, World world, BlockPos pos, int id, int param)
    {
        TileEntity te = world.func_175625_s(pos);
        // This returns false when no tile is present; otherwise the tile's result decides, and for
        // OPEN_EVENT that result also updates the open flag.
        return te!= null && te.func_145842_c(id, param);
    }
}
