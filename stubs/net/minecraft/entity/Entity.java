// Stand-in for Minecraft 1.12.2 / Forge (not served here): an entity in a world.
package net.minecraft.entity;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public float rotationPitch;
    private boolean sneaking;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    @Override
    public World func_130014_f_() {
        return field_70170_p;
    }

    @Override
    public BlockPos func_180425_c() {
        return new BlockPos((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u), (int) Math.floor(field_70161_v));
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public EnumFacing func_174811_aO() {
        return EnumFacing.func_176731_b((int) Math.floor(field_70177_z * 4.0F / 360.0F + 0.5D) & 3);
    }

    public float func_70047_e() {
        // Always 0 here; the game's entity returns 0.85 of its height, and players override it.
        return 0.0F;
    }

    public Vec3d func_70040_Z() {
        double yaw = Math.toRadians(-field_70177_z) - Math.PI, pitch = Math.toRadians(-rotationPitch);
        double h = -Math.cos(pitch);
        return new Vec3d(Math.sin(yaw) * h, Math.sin(pitch), Math.cos(yaw) * h);
    }
}
