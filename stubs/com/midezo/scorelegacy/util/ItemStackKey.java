// Replacement for the absent library mod com.midezo.scorelegacy: a stack as a map key: item, metadata and NBT, not count.
package com.midezo.scorelegacy.util;

import java.util.Objects;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public class ItemStackKey {
    private final ItemStack stack;

    public ItemStackKey(ItemStack stack) {
        this.stack = ItemHandlerHelper.copyStackWithSize(stack, 1);
    }

    public ItemStack getStack() {
        return stack;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStackKey && (stack.func_190926_b() ? ((ItemStackKey) o).stack.func_190926_b()
                : ItemHandlerHelper.canItemStacksStack(stack, ((ItemStackKey) o).stack));
    }

    @Override
    public int hashCode() {
        return Objects.hash(stack.func_77973_b(), stack.func_77960_j());
    }
}
