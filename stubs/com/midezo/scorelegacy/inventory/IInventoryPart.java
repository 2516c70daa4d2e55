// Replacement for the absent library mod com.midezo.scorelegacy: a range of slots whose behaviour an upgrade takes over.
package com.midezo.scorelegacy.inventory;

import net.minecraft.item.ItemStack;

public interface IInventoryPart {
    int getFirstSlot();

    int getSlots();

    ItemStack getStackInSlot(int slot);

    boolean isItemValid(int slot, ItemStack stack);

    int getSlotLimit(int slot);

    int getStackLimit(int slot, ItemStack stack);

    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    ItemStack extractItem(int slot, int amount, boolean simulate);

    void setStackInSlot(int slot, ItemStack stack);

    default boolean coversSlot(int slot) {
        return slot >= getFirstSlot() && slot < getFirstSlot() + getSlots();
    }
}
