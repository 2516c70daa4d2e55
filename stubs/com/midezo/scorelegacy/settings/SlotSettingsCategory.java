// Replacement for the absent library mod com.midezo.scorelegacy: settings kept per inventory slot, as one compound per slot in the category NBT.
package com.midezo.scorelegacy.settings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;

public abstract class SlotSettingsCategory implements ISettingsCategory {
    protected final NBTTagCompound nbt;
    private final Runnable onSettingsChanged;

    protected SlotSettingsCategory(NBTTagCompound nbt, Runnable onSettingsChanged) {
        this.nbt = nbt;
        this.onSettingsChanged = onSettingsChanged;
    }

    private NBTTagCompound slots() {
        if (!nbt.func_74764_b("slots")) {
            nbt.func_74782_a("slots", new NBTTagCompound());
        }
        return nbt.func_74775_l("slots");
    }

    public boolean isSlotSelected(int slot) {
        return slots().func_74764_b(String.valueOf(slot));
    }

    protected NBTTagCompound getSlotData(int slot) {
        return slots().func_74775_l(String.valueOf(slot));
    }

    protected void putSlotData(int slot, NBTTagCompound data) {
        slots().func_74782_a(String.valueOf(slot), data);
    }

    protected List<Integer> getSelectedSlots() {
        List<Integer> result = new ArrayList<>();
        for (String key : slots().func_150296_c()) {
            result.add(Integer.parseInt(key));
        }
        result.sort(null);
        return result;
    }

    /** Selects the slot (what the stored data is depends on the category). */
    public abstract void selectSlot(int slot);

    public void toggleSlot(int slot) {
        if (isSlotSelected(slot)) {
            slots().func_82580_o(String.valueOf(slot));
            changed();
        } else {
            selectSlot(slot);
        }
    }

    protected void changed() {
        reload();
        onSettingsChanged.run();
    }

    protected void reload() {
    }

    void copySlotSettingsTo(SlotSettingsCategory target, int fromSlot, int slotOffset) {
        for (int slot : getSelectedSlots()) {
            if (slot >= fromSlot) {
                target.putSlotData(slot + slotOffset, getSlotData(slot).func_74737_b());
            }
        }
        target.changed();
    }

    void deleteSlotSettingsFrom(int fromSlot) {
        for (int slot : getSelectedSlots()) {
            if (slot >= fromSlot) {
                slots().func_82580_o(String.valueOf(slot));
            }
        }
        changed();
    }
}
