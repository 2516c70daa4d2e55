// Stand-in for Minecraft 1.12.2 / Forge (not served here): an in-memory world (flat ground up to y 63, no chunks).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.border.WorldBorder;

public abstract class World implements IBlockAccess {
    private static final EnumFacing[] NEIGHBOR_ORDER = {EnumFacing.WEST, EnumFacing.EAST, EnumFacing.DOWN, EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH};

    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final List<ItemStack> spawnedStacks = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<>();
    private final List<TileEntity> tickables = new ArrayList<>();
    private final WorldBorder border = new WorldBorder();
    private long totalTime;

    protected World(boolean isRemote) {
        Bootstrap.register();
        this.field_72995_K = isRemote;
    }

    private static Block air() {
        return Blocks.AIR;
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        // Unset positions give a fixed state at y 63 and below, negative y included, and air
        // above, while the game gives air for any y outside 0 to 255.
        return state != null ? state : pos.func_177956_o() <= 63 ? Blocks.field_150346_d.func_176223_P() : air().func_176223_P();
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return tiles.get(pos);
    }

    // Forge order: store, old block's breakBlock, shouldRefresh, onBlockAdded, new tile, notify, neighbours.
    public boolean func_180501_a(BlockPos pos, IBlockState newState, int flags) {
        IBlockState old = func_180495_p(pos);
        if (old == newState) {
            return false;
        }
        Block oldBlock = old.func_177230_c();
        Block newBlock = newState.func_177230_c();
        blocks.put(pos, newState);
        if (!field_72995_K || oldBlock.hasTileEntity(old)) {
            if (!field_72995_K && oldBlock != newBlock) {
                oldBlock.func_180663_b(this, pos, old);
            }
            TileEntity te = tiles.get(pos);
            if (te != null && te.shouldRefresh(this, pos, old, newState)) {
                func_175713_t(pos);
            }
        }
        if (func_180495_p(pos).func_177230_c() != newBlock) {
            return false;
        }
        if (!field_72995_K && oldBlock != newBlock) {
            newBlock.onBlockAdded(this, pos, newState);
        }
        if (newBlock.hasTileEntity(newState)) {
            // Only an existing tile gets updateContainingBlockInfo here, while Forge also calls it
            // on a newly created one.
            TileEntity te = tiles.get(pos);
            if (te == null) {
                setTileEntity(pos, newBlock.createTileEntity(this, newState));
            } else {
                te.updateContainingBlockInfo();
            }
        }
        if ((flags & 2) != 0) {
            func_184138_a(pos, old, newState, flags);
        }
        if (!field_72995_K && (flags & 1) != 0) {
            for (EnumFacing facing : NEIGHBOR_ORDER) {
                BlockPos neighbor = pos.func_177972_a(facing);
                IBlockState state = func_180495_p(neighbor);
                state.func_177230_c().func_189540_a(state, this, neighbor, oldBlock, pos);
            }
        }
        return true;
    }

    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, air().func_176223_P(), 3);
    }

    public void setTileEntity(BlockPos pos, TileEntity te) {
        if (te == null || te.func_145837_r()) {
            return;
        }
        if (tiles.get(pos) != te) {
            func_175713_t(pos);
        }
        te.setWorld(this);
        te.setPos(pos);
        te.validate();
        // The tile is stored whatever block is at pos, while the game's chunk keeps it only if
        // that block has a tile entity.
        tiles.put(pos, te);
        if (te instanceof ITickable && !tickables.contains(te)) {
            tickables.add(te);
        }
        te.onLoad();
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tiles.remove(pos);
        if (te != null) {
            te.invalidate();
            tickables.remove(te);
        }
    }

    // Ticks every ITickable tile present, on a snapshot of the list.
    public void tickTiles() {
        totalTime++;
        for (TileEntity te : new ArrayList<>(tickables)) {
            if (!te.func_145837_r() && tiles.get(te.func_174877_v()) == te) {
                ((ITickable) te).func_73660_a();
            }
        }
    }

    public long func_82737_E() {
        return totalTime;
    }

    /**
     * Every position counts as loaded, even outside y 0 to 255, unlike the game.
     */
    public boolean func_175667_e(BlockPos pos) {
        return true;
    }

    public WorldBorder func_175723_af() {
        return border;
    }

    public void func_175641_c(BlockPos pos, Block block, int id, int param) {
        IBlockState state = func_180495_p(pos);
        if (state.func_177230_c() == block) {
            // Runs the event at once, while the game's WorldServer queues block events until the
            // end of the tick.
            block.func_189539_a(state, this, pos, id, param);
        }
    }

    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
    }

    public void func_175666_e(BlockPos pos, Block block) {
    }

    public void func_175704_b(BlockPos from, BlockPos to) {
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public int func_175626_b(BlockPos pos, int lightValue) {
        // Always full sky and block light, unlike the game, which reads the light at pos and uses
        // lightValue.
        return 15 << 20 | 15 << 4;
    }

    public boolean func_184143_b(AxisAlignedBB box) {
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++) {
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++) {
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    AxisAlignedBB bounds = boundsAt(pos);
                    if (bounds != null && bounds.intersects(box)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private AxisAlignedBB boundsAt(BlockPos pos) {
        IBlockState state = func_180495_p(pos);
        // Uses the block's bounding box, not its collision box as the game does.
        AxisAlignedBB bounds = state.func_177230_c() == air() ? null : state.func_185900_c(this, pos);
        return bounds == null ? null : bounds.func_186670_a(pos);
    }

    // Walks the segment in 1/100 block steps and returns the first block box it enters.
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
        // The three boolean flags are ignored, whereas the game uses them for liquids, boxless
        // blocks and the last block passed, and a miss here gives null.
        double[] o = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] d = {end.field_72450_a - o[0], end.field_72448_b - o[1], end.field_72449_c - o[2]};
        int steps = (int) (Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]) * 100) + 1;
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = new BlockPos(o[0] + d[0] * t, o[1] + d[1] * t, o[2] + d[2] * t);
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            AxisAlignedBB bounds = boundsAt(pos);
            if (bounds == null) {
                continue;
            }
            double[] min = {bounds.minX, bounds.minY, bounds.minZ};
            double[] max = {bounds.maxX, bounds.maxY, bounds.maxZ};
            double tIn = 0;
            double tOut = 1;
            int axis = -1;
            for (int a = 0; a < 3 && tIn <= tOut; a++) {
                if (d[a] == 0) {
                    tOut = o[a] < min[a] || o[a] > max[a] ? -1 : tOut;
                    continue;
                }
                double t1 = (min[a] - o[a]) / d[a];
                double t2 = (max[a] - o[a]) / d[a];
                if (Math.min(t1, t2) > tIn) {
                    tIn = Math.min(t1, t2);
                    axis = a;
                }
                tOut = Math.min(tOut, Math.max(t1, t2));
            }
            if (axis >= 0 && tIn <= tOut) {
                EnumFacing side = axis == 0 ? (d[0] > 0 ? EnumFacing.WEST : EnumFacing.EAST)
                        : axis == 1 ? (d[1] > 0 ? EnumFacing.DOWN : EnumFacing.UP) : (d[2] > 0 ? EnumFacing.NORTH : EnumFacing.SOUTH);
                return new RayTraceResult(new Vec3d(o[0] + d[0] * tIn, o[1] + d[1] * tIn, o[2] + d[2] * tIn), side, pos);
            }
        }
        return null;
    }
}
