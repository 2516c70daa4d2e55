// Replacement for the absent library mod com.midezo.scorelegacy: slots that sorting leaves alone.
package com.midezo.scorelegacy.settings.nosort;

import com.midezo.scorelegacy.settings.SlotSettingsCategory;

import net.minecraft.nbt.NBTTagCompound;

public class NoSortSettingsCategory extends SlotSettingsCategory {
    public NoSortSettingsCategory(NBTTagCompound nbt, Runnable onSettingsChanged) {
        super(nbt, onSettingsChanged);
    }

    @Override
    public void selectSlot(int slot) {
        putSlotData(slot, new NBTTagCompound());
        changed();
    }

    public void selectSlots(int fromInclusive, int toExclusive) {
        for (int slot = fromInclusive; slot < toExclusive; slot++) {
            putSlotData(slot, new NBTTagCompound());
        }
        changed();
    }
}
