// Stand-in for Minecraft 1.12.2 / Forge (not served here): a numbered set of stacks.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_();

    ItemStack func_70301_a(int index);

    ItemStack func_70298_a(int index, int count);

    default ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        func_70299_a(index, ItemStack.field_190927_a);
        return stack;
    }

    void func_70299_a(int index, ItemStack stack);

    void func_70296_d();

    default int getInventoryStackLimit() {
        return 64;
    }
}
