// Replacement for the absent library mod com.midezo.scorelegacy: the settings categories of one storage.
package com.midezo.scorelegacy.settings;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;

public class SettingsHandler {
    public interface CategoryFactory {
        ISettingsCategory create(NBTTagCompound nbt, Runnable onSettingsChanged);
    }

    private final NBTTagCompound nbt;
    private final Runnable onChange;
    private final Map<String, ISettingsCategory> categories = new LinkedHashMap<>();

    public SettingsHandler(NBTTagCompound nbt, Runnable onChange) {
        this.nbt = nbt;
        this.onChange = onChange;
    }

    public void addCategory(String name, CategoryFactory factory) {
        if (!nbt.func_74764_b(name)) {
            nbt.func_74782_a(name, new NBTTagCompound());
        }
        categories.put(name, factory.create(nbt.func_74775_l(name), this::settingsChanged));
    }

    private void settingsChanged() {
        onChange.run();
        for (ISettingsCategory category : categories.values()) {
            category.onSettingsChanged();
        }
    }

    public Map<String, ISettingsCategory> getCategories() {
        return categories;
    }

    @Nullable
    public <T> T getTypeCategory(Class<T> type) {
        for (ISettingsCategory category : categories.values()) {
            if (type.isInstance(category)) {
                return type.cast(category);
            }
        }
        return null;
    }

    public void copySlotSettingsTo(SettingsHandler target, int fromSlot, int slotOffset) {
        categories.forEach((name, category) -> {
            ISettingsCategory other = target.categories.get(name);
            if (category instanceof SlotSettingsCategory && other instanceof SlotSettingsCategory) {
                ((SlotSettingsCategory) category).copySlotSettingsTo((SlotSettingsCategory) other, fromSlot, slotOffset);
            }
        });
    }

    public void deleteSlotSettingsFrom(int fromSlot) {
        for (ISettingsCategory category : categories.values()) {
            if (category instanceof SlotSettingsCategory) {
                ((SlotSettingsCategory) category).deleteSlotSettingsFrom(fromSlot);
            }
        }
    }
}
