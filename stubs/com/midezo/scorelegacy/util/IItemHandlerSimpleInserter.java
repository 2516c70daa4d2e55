// Replacement for the absent library mod com.midezo.scorelegacy: an item handler that can take a stack without a slot.
package com.midezo.scorelegacy.util;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public interface IItemHandlerSimpleInserter extends IItemHandler {
    /** Fills slots already holding the same item first, then empty slots. */
    default ItemStack insertItem(ItemStack stack, boolean simulate) {
        ItemStack remaining = stack;
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < getSlots() && !remaining.func_190926_b(); slot++) {
                ItemStack existing = getStackInSlot(slot);
                if (pass == 0 ? ItemHandlerHelper.canItemStacksStack(existing, remaining) : existing.func_190926_b()) {
                    remaining = insertItem(slot, remaining, simulate);
                }
            }
        }
        return remaining;
    }
}
