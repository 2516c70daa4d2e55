// Stand-in for Minecraft 1.12.2 / Forge (not served here): a plain list of stacks.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory {
    private final String title;
    private final NonNullList<ItemStack> stacks;

    public InventoryBasic(String title, boolean customName, int size) {
        this.title = title;
        this.stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    public String getName() {
        return title;
    }

    @Override
    public int func_70302_i_() {
        return stacks.size();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < stacks.size() ? stacks.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack taken = func_70301_a(index).func_190926_b() || count <= 0 ? ItemStack.field_190927_a : stacks.get(index).func_77979_a(count);
        if (!taken.func_190926_b()) {
            func_70296_d();
        }
        return taken;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Vanilla trims an oversized stack to the inventory limit here and notifies its change
        // listeners; this stub does neither.
        stacks.set(index, stack);
        func_70296_d();
    }

    @Override
    public void func_70296_d() {
    }
}
