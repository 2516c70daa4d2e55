// Replacement for the absent library mod com.midezo.scorelegacy: remembered items per slot.
package com.midezo.scorelegacy.settings.memory;

import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.scorelegacy.settings.SlotSettingsCategory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.items.ItemHandlerHelper;

public class MemorySettingsCategory extends SlotSettingsCategory {
    private final Supplier<InventoryHandler> inventory;
    private final Map<Integer, ItemStack> filters = new HashMap<>();

    public MemorySettingsCategory(Supplier<InventoryHandler> inventory, NBTTagCompound nbt, Runnable onSettingsChanged) {
        super(nbt, onSettingsChanged);
        this.inventory = inventory;
        reload();
    }

    @Override
    protected void reload() {
        filters.clear();
        for (int slot : getSelectedSlots()) {
            filters.put(slot, new ItemStack(getSlotData(slot)));
        }
    }

    @Override
    public void selectSlot(int slot) {
        ItemStack stack = inventory.get().getStackInSlot(slot);
        if (!stack.func_190926_b()) {
            putSlotData(slot, ItemHandlerHelper.copyStackWithSize(stack, 1).func_77955_b(new NBTTagCompound()));
            changed();
        }
    }

    public ItemStack getSlotFilterStack(int slot) {
        return filters.getOrDefault(slot, ItemStack.field_190927_a);
    }
}
