// Stand-in for Minecraft 1.12.2 / Forge (not served here): block positions.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos func_177972_a(EnumFacing facing) {
        return func_177967_a(facing, 1);
    }

    public BlockPos func_177967_a(EnumFacing facing, int n) {
        return n == 0 ? this : add(facing.func_82601_c() * n, facing.func_96559_d() * n, facing.func_82599_e() * n);
    }

    public BlockPos add(int x, int y, int z) {
        // Always builds a new object, whereas the game returns this for a zero offset.
        return new BlockPos(func_177958_n() + x, func_177956_o() + y, func_177952_p() + z);
    }

    public BlockPos up() {
        return func_177972_a(EnumFacing.UP);
    }

    public BlockPos down() {
        return func_177972_a(EnumFacing.DOWN);
    }

    public BlockPos north() {
        return func_177972_a(EnumFacing.NORTH);
    }

    public BlockPos south() {
        return func_177972_a(EnumFacing.SOUTH);
    }

    public BlockPos west() {
        return func_177972_a(EnumFacing.WEST);
    }

    public BlockPos east() {
        return func_177972_a(EnumFacing.EAST);
    }

    // x: 26 bits at shift 38, y: 12 bits at shift 26, z: 26 bits at shift 0
    public long func_177986_g() {
        return (func_177958_n() & 0x3FFFFFFL) << 38 | (func_177956_o() & 0xFFFL) << 26 | func_177952_p() & 0x3FFFFFFL;
    }

    public static BlockPos func_177969_a(long value) {
        return new BlockPos((int) (value >> 38), (int) (value << 26 >> 52), (int) (value << 38 >> 38));
    }
}
