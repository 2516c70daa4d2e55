/*
 * Implements a chest block that stands alone or pairs with a neighbouring chest of the same block
 * as the LEFT or RIGHT half of a double chest. The pairing is stored in the block state (facing
 * plus TYPE), and the two ChestTileEntity halves are linked through joinWith, setMainPos,
 * handOverTo and related calls. Placement picks the state, onBlockPlacedBy then links the tiles
 * and updates the partner's state, neighborChanged splits a pair when one half disappears or stops
 * matching, and breakBlock hands storage over before removal. Packed chests travel as one item,
 * and a packed double chest becomes a single stack flagged as a double chest.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.sstoragelegacy.item.StorageItemData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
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
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class ChestBlock extends StorageBlockBase {

    /**
     * Limited to the four horizontal directions, so facing always fits in two meta bits.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    /**
     * Its ordinal is stored in meta bits 2-3, so reordering the enum constants changes how saved
     * blocks load.
     */
    public static final PropertyEnum<Type> TYPE = PropertyEnum.func_177709_a("type", Type.class);
    
    /**
     * Single chests are inset by 1/16 on every horizontal side and are 14/16 tall; each
     * directional box below drops the inset only on the side that touches the partner half.
     */
    private static final AxisAlignedBB SHAPE = new AxisAlignedBB(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.875D, 0.9375D);
    private static final AxisAlignedBB NORTH_SHAPE = new AxisAlignedBB(0.0625D, 0.0D, 0.0D, 0.9375D, 0.875D, 0.9375D);
    private static final AxisAlignedBB SOUTH_SHAPE = new AxisAlignedBB(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.875D, 1.0D);
    private static final AxisAlignedBB WEST_SHAPE = new AxisAlignedBB(0.0D, 0.0D, 0.0625D, 0.9375D, 0.875D, 0.9375D);
    private static final AxisAlignedBB EAST_SHAPE = new AxisAlignedBB(0.0625D, 0.0D, 0.0625D, 1.0D, 0.875D, 0.9375D);
    
    public ChestBlock(StorageTier tier) {
        super(Material.field_151575_d, tier, "chest");
        
        this.func_149711_c(2.5F);
        this.func_149672_a(SoundType.field_185848_a);
        // Blocks start as a north-facing single chest until placement picks the real state.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH).func_177226_a(TYPE, Type.SINGLE));
    }
    
    /**
     * LEFT halves connect clockwise from their facing and every other type counter-clockwise; for
     * a north-facing chest, LEFT links east and RIGHT links west. SINGLE also yields a direction,
     * so callers check TYPE first.
     */
    public static EnumFacing getConnectedDirection(IBlockState state) {
    	final EnumFacing facing = state.func_177229_b(FACING);
        
        return state.func_177229_b(TYPE) == Type.LEFT ? facing.func_176746_e() : facing.func_176735_f();
    }
    
    @Override
    public EnumFacing getFacing(IBlockState state) {
        return state.func_177229_b(FACING);
    }

    @Override
    protected StorageTileEntity createStorageTile() {
        return new ChestTileEntity();
    }

    @Nonnull
    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] {FACING, TYPE});
    }
    
    // Meta layout: bits 0-1 horizontal facing, bits 2-3 chest type
    @Nonnull
    @Override
    public IBlockState func_176203_a(int meta) {
    	// The type field can hold 3, which is clamped to RIGHT: meta 12 gives (12 >> 2) & 3 = 3,
    	// then min(2, 3) = 2. Meta 7 gives horizontal index 3 and type 1, which is LEFT.
    	final Type type = Type.values()[Math.min(Type.values().length - 1, (meta >> 2) & 0b11)];
        
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 0b11)).func_177226_a(TYPE, type);
    }
    
    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(FACING).func_176736_b() | (state.func_177229_b(TYPE).ordinal() << 2);
    }
    
    @Nonnull
    @Override
    public IBlockState func_185499_a(@Nonnull IBlockState state, Rotation rot) {
        return state.func_177226_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }
    
    @Nonnull
    @Override
    public IBlockState func_185471_a(@Nonnull IBlockState state, Mirror mirror) {
    	// Mirroring is turned into a rotation of the facing, and any real mirror also swaps LEFT
    	// and RIGHT, because reflection flips which side the partner is on.
    	final IBlockState rotated = state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
        
        return mirror == Mirror.NONE ? rotated : rotated.func_177226_a(TYPE, state.func_177229_b(TYPE).getOpposite());
    }
    
    @Nonnull
    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing clickedFace, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // The chest faces back toward the placer.
        EnumFacing direction = placer.func_174811_aO().func_176734_d();
        final ItemStack stack = placer.func_184586_b(hand);
        
        // A double-chest item always places its first half as RIGHT; onBlockPlacedBy then adds the
        // LEFT half on the counter-clockwise side.
        if (StorageItemData.isDoubleChest(stack)) {
            return this.func_176223_P().func_177226_a(FACING, direction).func_177226_a(TYPE, Type.RIGHT);
        }
        
        Type type = Type.SINGLE;
        final boolean sneaking = placer.func_70093_af();
        
        // Sneaking against the side of a chest attaches to that chest
        if (clickedFace.func_176740_k().func_176722_c() && sneaking) {
        	// The clicked block sits opposite the clicked face. Pairing with it only happens when
        	// its facing is perpendicular to that face, meaning the player clicked its side rather
        	// than its front or back; the new chest then adopts the partner's facing.
        	final EnumFacing facing = this.getPartnerFacing(world, pos, clickedFace.func_176734_d(), stack);
            
            if (facing != null && facing.func_176740_k() != clickedFace.func_176740_k()) {
                direction = facing;
                // RIGHT connects counter-clockwise, so the type is RIGHT exactly when the partner
                // lies counter-clockwise of the shared facing.
                type = facing.func_176735_f() == clickedFace.func_176734_d() ? Type.RIGHT : Type.LEFT;
            }
        }
        
        // Without sneaking, the chest pairs automatically with a same-facing single chest,
        // checking the clockwise side (becoming LEFT) before the counter-clockwise side (becoming
        // RIGHT). Sneaking without a valid side click therefore always gives a single chest.
        if (type == Type.SINGLE && !sneaking) {
            if (direction == this.getPartnerFacing(world, pos, direction.func_176746_e(), stack)) {
                type = Type.LEFT;
            }
            else if (direction == this.getPartnerFacing(world, pos, direction.func_176735_f(), stack)) {
                type = Type.RIGHT;
            }
        }
        
        return this.func_176223_P().func_177226_a(FACING, direction).func_177226_a(TYPE, type);
    }
    
    /**
     * Returns the neighbour's facing only when it is an unpacked single chest of this same block
     * whose main colour, accent colour and wood match the held stack. A stack without wood counts
     * as the default wood. A stack with upgrades may only pair with a chest that has none. In
     * every other case it returns null.
     */
    @Nullable
    private EnumFacing getPartnerFacing(World world, BlockPos pos, EnumFacing side, ItemStack stack) {
    	final BlockPos neighbourPos = pos.func_177972_a(side);
    	final IBlockState neighbour = world.func_180495_p(neighbourPos);
        
        if (neighbour.func_177230_c() == this && neighbour.func_177229_b(TYPE) == Type.SINGLE) {
        	final TileEntity te = world.func_175625_s(neighbourPos);
            
            if (!(te instanceof ChestTileEntity)) {
                return null;
            }
            
            final ChestTileEntity chest = (ChestTileEntity) te;
            final WoodType wood = StorageItemData.getWoodType(stack);
            final boolean matches = 
                    !chest.isPacked() 
                    && StorageItemData.getMainColor(stack) == chest.getMainColor() 
                    && StorageItemData.getAccentColor(stack) == chest.getAccentColor()
                    && (wood != null ? wood : WoodType.DEFAULT) == chest.getRenderWoodType()
                    && (!StorageItemData.hasUpgrades(stack) || chest.getStorageWrapper().hasNoUpgrades());
            
            return matches ? neighbour.func_177229_b(FACING) : null;
        }
        
        return null;
    }
    
    /**
     * Checks the square clockwise of the player's facing, which is the same spot onBlockPlacedBy
     * fills with the LEFT half. That spot must be replaceable, inside the world border, and
     * editable by the player.
     */
    public static boolean canPlaceDoubleChest(World world, BlockPos pos, EntityPlayer player) {
    	final BlockPos otherPos = pos.func_177972_a(player.func_174811_aO().func_176746_e());
        
        return 
                world.func_180495_p(otherPos).func_177230_c().func_176200_f(world, otherPos) 
                && world.func_175723_af().func_177746_a(otherPos) 
                && player.func_175151_a(otherPos, EnumFacing.UP, ItemStack.field_190927_a);
    }
    
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        
        // Tile linking is done only on the server.
        if (world.field_72995_K) {
            return;
        }
        
    	final TileEntity te = world.func_175625_s(pos);
        
        if (!(te instanceof ChestTileEntity)) {
            return;
        }
        
        final ChestTileEntity current = (ChestTileEntity) te;
        
        if (StorageItemData.isDoubleChest(stack)) {
            // Place the second half and give it the look of the stack without its contents
        	final BlockPos otherPos = pos.func_177972_a(state.func_177229_b(FACING).func_176735_f());
            
            // Flag 3 both notifies neighbours and sends the change to clients.
            world.func_180501_a(otherPos, state.func_177226_a(TYPE, Type.LEFT), 3);
            
        	final TileEntity otherTe = world.func_175625_s(otherPos);
            
            if (otherTe instanceof ChestTileEntity) {
            	// The copy is cut to a count of one and loses its "contents" tag, so the second
            	// half takes the stack's appearance and settings while its items stay with the
            	// main half at pos.
            	final ItemStack look = stack.func_77946_l();
                look.func_190920_e(1);
                
                look.func_77978_p().func_82580_o("contents");
                
                ((ChestTileEntity) otherTe).readFromStack(look);
                ((ChestTileEntity) otherTe).setMainPos(pos);
                ((ChestTileEntity) otherTe).tryToAddToController();
                ((ChestTileEntity) otherTe).syncTogglesFrom(current);
            }
        }
        else {
        	final Type type = state.func_177229_b(TYPE);
            
            if (type == Type.SINGLE) {
                return;
            }
            
        	// The state was chosen in getStateForPlacement, and the partner's state is only
        	// switched to the opposite type here, once its block and tile are confirmed.
        	final BlockPos otherPos = pos.func_177972_a(getConnectedDirection(state));
        	final IBlockState otherState = world.func_180495_p(otherPos);
        	final TileEntity otherTe = world.func_175625_s(otherPos);
            
            if (otherState.func_177230_c() == this && otherTe instanceof ChestTileEntity) {
                world.func_180501_a(otherPos, otherState.func_177226_a(TYPE, type.getOpposite()), 3);
                
            	final ChestTileEntity other = (ChestTileEntity) otherTe;
                
                // The half that calls joinWith depends on upgrades. If neither half has upgrades,
                // the LEFT half calls it on the RIGHT one. If only one half has upgrades, the
                // other half calls it. If both have upgrades, the partner calls it. Toggles are
                // then copied from the half that was joined.
                if (current.getStorageWrapper().hasNoUpgrades() && (type == Type.LEFT || !other.getStorageWrapper().hasNoUpgrades())) {
                    current.joinWith(other);
                    current.syncTogglesFrom(other);
                }
                else {
                    other.joinWith(current);
                    other.syncTogglesFrom(current);
                }
            }
            else {
                // The partner vanished or is not a chest tile, so this half falls back to single
                // rather than pointing at nothing.
                world.func_180501_a(pos, state.func_177226_a(TYPE, Type.SINGLE), 3);
            }
        }
    }
    
    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbourBlock, BlockPos fromPos) {
        super.func_189540_a(state, world, pos, neighbourBlock, fromPos);
        
        // Only changes coming from the partner's square matter, and only for paired chests on the
        // server.
        if (world.field_72995_K || state.func_177229_b(TYPE) == Type.SINGLE || !fromPos.equals(pos.func_177972_a(getConnectedDirection(state)))) {
            return;
        }
        
    	final TileEntity te = world.func_175625_s(pos);
        
        // While the tile is upgrading the pair can look broken for a moment, so splitting is
        // skipped.
        if (!(te instanceof ChestTileEntity) || ((ChestTileEntity) te).isUpgrading()) {
            return;
        }
        
        final IBlockState other = world.func_180495_p(fromPos);
        
        // The partner half is gone or no longer matches
        if (other.func_177230_c() != this || other.func_177229_b(FACING) != state.func_177229_b(FACING) || other.func_177229_b(TYPE) != state.func_177229_b(TYPE).getOpposite()) {
            ((ChestTileEntity) te).becomeSingle();
            world.func_180501_a(pos, state.func_177226_a(TYPE, Type.SINGLE), 3);
        }
    }
    
    @Override
    protected void pack(World world, BlockPos pos, IBlockState state, StorageTileEntity tile) {
        super.pack(world, pos, state, tile);
        
    	// Packing one half also packs its partner, using the partner's current state from the
    	// world.
    	final ChestTileEntity other = tile instanceof ChestTileEntity ? ((ChestTileEntity) tile).getOtherPart() : null;
        
        if (other != null) {
            super.pack(world, other.func_174877_v(), world.func_180495_p(other.func_174877_v()), other);
        }
    }
    
    @Override
    public void func_180663_b(World world, @Nonnull BlockPos pos, @Nonnull IBlockState state) {
    	final TileEntity te = world.func_175625_s(pos);
        
        // Paired-chest handling runs on the server and only when the tile is not in the middle of
        // an upgrade.
        if (!world.field_72995_K && te instanceof ChestTileEntity && state.func_177229_b(TYPE) != Type.SINGLE && !((ChestTileEntity)te).isUpgrading()) {
        	final ChestTileEntity chest = (ChestTileEntity) te;
            
            BlockPos otherPos = pos.func_177972_a(getConnectedDirection(state));
            IBlockState otherState = world.func_180495_p(otherPos);
            final boolean otherIsPartner = otherState.func_177230_c() == this && otherState.func_177229_b(TYPE) == state.func_177229_b(TYPE).getOpposite();
            
            // A packed pair leaves as one item, so the partner block is removed as well rather
            // than left behind as a half.
            if (chest.isPacked()) {
                if (otherIsPartner) {
                    world.func_175698_g(otherPos);
                }
            }
            else {
                if (otherIsPartner) {
                	final TileEntity otherTe = world.func_175625_s(otherPos);
                    
                    // A main half hands its storage to the partner; a secondary half takes back
                    // its share from the main one. Either way the partner becomes single.
                    if (chest.isMainChest() && otherTe instanceof ChestTileEntity) {
                        chest.handOverTo((ChestTileEntity) otherTe);
                    }
                    else if (!chest.isMainChest()) {
                        chest.takeShareFromMain();
                    }
                    
                    world.func_180501_a(otherPos, otherState.func_177226_a(TYPE, Type.SINGLE), 3);
                }
            }
        }
        
        // The parent removal still runs in every case, including the client side and single
        // chests.
        super.func_180663_b(world, pos, state);
    }
    
    @Override
    protected ItemStack createStack(IBlockAccess world, BlockPos pos, boolean withContents) {
    	final TileEntity te = world.func_175625_s(pos);
    	final IBlockState state = world.func_180495_p(pos);
        
        // A packed double chest becomes one stack written from the main tile and flagged as a
        // double chest. Every other case uses the parent behaviour.
        if (
                withContents 
                && te instanceof ChestTileEntity
                && ((ChestTileEntity) te).isPacked() 
                && state.func_177230_c() == this 
                && state.func_177229_b(TYPE) != Type.SINGLE
        ) {
        	final ItemStack stack = new ItemStack(this);
            
            ((ChestTileEntity) te).getMainTile().writeToStack(stack, true);
            
            return StorageItemData.setDoubleChest(stack, true);
        }
        else {
            return super.createStack(world, pos, withContents);
        }
    }
    
    @Override
    public List<BlockPos> getNeighborPositions(IBlockState state, BlockPos origin, EnumFacing side) {
        if (state.func_177229_b(TYPE) == Type.SINGLE) {
            return Collections.singletonList(origin.func_177972_a(side));
        }
        else {
        	final EnumFacing connected = getConnectedDirection(state);
            
            // With the partner to the east: asking for EAST gives the block two east, since the
            // square one east is the partner. WEST gives the single block one west. UP gives the
            // blocks above both halves.
            return connected == side ? 
                    Collections.singletonList(origin.func_177967_a(side, 2)) : 
                    (connected.func_176734_d() == side ? Collections.singletonList(origin.func_177972_a(side)) : Arrays.asList(origin.func_177972_a(side), origin.func_177972_a(connected).func_177972_a(side)));
        }
    }
    
    @Nonnull
    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        // The chest is rendered animated through a tile renderer rather than as a baked block
        // model.
        return EnumBlockRenderType.ENTITYBLOCK_ANIMATED;
    }
    
    @Nonnull
    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        if (state.func_177229_b(TYPE) == Type.SINGLE) {
            return SHAPE;
        }
        
        switch (getConnectedDirection(state)) {
            case SOUTH:
                return SOUTH_SHAPE;
            case WEST:
                return WEST_SHAPE;
            case EAST:
                return EAST_SHAPE;
            default:
            // NORTH shares the default branch, so any unexpected direction still gets a paired
            // shape.
            case NORTH:
                return NORTH_SHAPE;
        }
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
        // No face is solid, so attachments that need a full face cannot rely on this block.
        return BlockFaceShape.UNDEFINED;
    }
    
    @Override
    public boolean func_189539_a(IBlockState state, World world, BlockPos pos, int id, int param) {
    	final TileEntity te = world.func_175625_s(pos);
        
        // Block events are forwarded to the tile, and the result is false when no tile exists.
        return te != null && te.func_145842_c(id, param);
    }
    
    public static enum Type implements IStringSerializable {
        SINGLE("single"), LEFT("left"), RIGHT("right");
        
        private final String name;
        
        private Type(String name) {
            this.name = name;
        }
        
        public Type getOpposite() {
            // SINGLE maps to itself, so mirroring a single chest leaves its type unchanged.
            return this == SINGLE ? SINGLE : (this == LEFT ? RIGHT : LEFT);
        }
        
        @Nonnull
        @Override
        public String func_176610_l() {
            // These lowercase names are the values the TYPE property uses in serialized block
            // states.
            return this.name;
        }
    }
}
