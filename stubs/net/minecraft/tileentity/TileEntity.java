// Stand-in for Minecraft 1.12.2 / Forge (not served here): tile entity base with id registry and NBT position.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;

public abstract class TileEntity {
    private static final Map<Class<? extends TileEntity>, String> IDS = new HashMap<>();

    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean tileEntityInvalid;
    protected Block field_145854_h;

    static {
        register("minecraft:chest", TileEntityChest.class);
        register("minecraft:shulker_box", TileEntityShulkerBox.class);
    }

    public static void register(String id, Class<? extends TileEntity> clazz) {
        IDS.put(clazz, id);
    }

    public World func_145831_w() {
        return field_145850_b;
    }

    public void setWorld(World world) {
        this.field_145850_b = world;
    }

    public boolean func_145830_o() {
        return field_145850_b != null;
    }

    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    public void setPos(BlockPos pos) {
        this.field_174879_c = pos;
    }

    public Block func_145838_q() {
        if (field_145854_h == null && field_145850_b != null) {
            field_145854_h = field_145850_b.func_180495_p(field_174879_c).func_177230_c();
        }
        return field_145854_h;
    }

    public void updateContainingBlockInfo() {
        field_145854_h = null;
    }

    /**
     * Empty here; Minecraft's version marks the chunk dirty and updates nearby comparators.
     */
    public void func_70296_d() {
    }

    public boolean func_145837_r() {
        return tileEntityInvalid;
    }

    public void invalidate() {
        tileEntityInvalid = true;
    }

    public void validate() {
        tileEntityInvalid = false;
    }

    public void onLoad() {
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        String id = IDS.get(getClass());
        // A class without a registered id is saved without one here; Minecraft throws a
        // RuntimeException instead.
        if (id != null) {
            nbt.func_74778_a("id", id);
        }
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    public void func_145839_a(NBTTagCompound nbt) {
        field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
    }

    /**
     * Calls the overridable func_189515_b, so a chest's items land in this tag; Minecraft's base
     * version writes only id and position.
     */
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    public void handleUpdateTag(NBTTagCompound tag) {
        func_145839_a(tag);
    }

    public SPacketUpdateTileEntity func_189518_D_() {
        return null;
    }

    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
    }

    public boolean func_145842_c(int id, int type) {
        return false;
    }

    public ITextComponent func_145748_c_() {
        return null;
    }

    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return getClass().getName().startsWith("net.minecraft.") ? oldState.func_177230_c() != newState.func_177230_c() : oldState != newState;
    }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return false;
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return null;
    }
}
