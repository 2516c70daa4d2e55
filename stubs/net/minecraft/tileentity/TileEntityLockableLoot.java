// Stand-in for Minecraft 1.12.2 / Forge (not served here): vanilla container tile (27 slots, custom name).
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.IWorldNameable;

public abstract class TileEntityLockableLoot extends TileEntity implements IInventory, IWorldNameable {
    protected final NonNullList<ItemStack> items = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
    private String customName;

    @Override
    public int func_70302_i_() {
        return items.size();
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        return items.get(slot).func_190926_b() ? ItemStack.field_190927_a : items.get(slot).func_77979_a(count);
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public boolean func_145818_k_() {
        return customName != null && !customName.isEmpty();
    }

    @Override
    public String func_70005_c_() {
        return func_145818_k_() ? customName : defaultName();
    }

    protected abstract String defaultName();
}
