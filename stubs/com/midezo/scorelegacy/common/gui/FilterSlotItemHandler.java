// Replacement for the absent library mod com.midezo.scorelegacy: an upgrade tab's filter slot, holding a one-item copy that the storage container sets on click.
package com.midezo.scorelegacy.common.gui;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class FilterSlotItemHandler extends SlotItemHandler {
    public FilterSlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(itemHandler, index, x, y);
    }

    /** Moves and merges never put real items here. */
    @Override
    public boolean func_75214_a(ItemStack stack) {
        return false;
    }
}
