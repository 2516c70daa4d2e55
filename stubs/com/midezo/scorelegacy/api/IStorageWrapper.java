// Replacement for the absent library mod com.midezo.scorelegacy: the storage a library feature works on.
package com.midezo.scorelegacy.api;

import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.scorelegacy.inventory.UpgradeHandler;
import com.midezo.scorelegacy.settings.SettingsHandler;
import com.midezo.scorelegacy.settings.memory.MemorySettingsCategory;
import com.midezo.scorelegacy.settings.nosort.NoSortSettingsCategory;
import com.midezo.scorelegacy.util.IItemHandlerSimpleInserter;
import com.midezo.scorelegacy.util.ItemStackKey;
import com.midezo.scorelegacy.util.SortBy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public interface IStorageWrapper {
    InventoryHandler getInventoryHandler();

    UpgradeHandler getUpgradeHandler();

    IItemHandlerSimpleInserter getInventoryForUpgradeProcessing();

    int getNumberOfInventorySlots();

    SettingsHandler getSettingsHandler();

    default void addSettingsCategories(SettingsHandler settingsHandler) {
        settingsHandler.addCategory("memory", (nbt, onChange) -> new MemorySettingsCategory(this::getInventoryHandler, nbt, onChange));
        settingsHandler.addCategory("no_sort", NoSortSettingsCategory::new);
    }

    boolean canChangeDisplaySide();

    void resetDisplaySide();

    String getSettingsTitleKey();

    String getSettingsTooltipKey();

    String getBackToStorageTooltipKey();

    String getStorageType();

    String getMainSettingsTabKey();

    ItemStack getMainSettingsTabIcon();

    String getMatchContentsButtonKey();

    String getStorageContextButtonKey();

    String getPlayerSettingsTagName();

    SortBy getSortBy();

    void setSortBy(SortBy sortBy);

    /** Merges and orders the stacks of all slots not marked no-sort and not covered by an inventory part. */
    default void sort() {
        InventoryHandler inv = getInventoryHandler();
        NoSortSettingsCategory noSort = getSettingsHandler().getTypeCategory(NoSortSettingsCategory.class);
        MemorySettingsCategory memory = getSettingsHandler().getTypeCategory(MemorySettingsCategory.class);
        List<Integer> slots = new ArrayList<>();
        Map<ItemStackKey, Long> totals = new LinkedHashMap<>();
        Map<ItemStackKey, ItemStack> items = new HashMap<>();
        for (int slot = 0; slot < inv.getSlots(); slot++) {
            int s = slot;
            if ((noSort != null && noSort.isSlotSelected(s)) || inv.getParts().stream().anyMatch(p -> p.coversSlot(s))) {
                continue;
            }
            slots.add(s);
            ItemStack stack = inv.getRawStack(s);
            if (!stack.func_190926_b()) {
                ItemStackKey key = new ItemStackKey(stack);
                items.putIfAbsent(key, stack);
                totals.merge(key, (long) stack.func_190916_E(), Long::sum);
            }
        }
        ItemStack[] result = new ItemStack[inv.getSlots()];
        List<Integer> free = new ArrayList<>();
        for (int s : slots) {
            ItemStack filter = memory == null ? ItemStack.field_190927_a : memory.getSlotFilterStack(s);
            if (filter.func_190926_b()) {
                free.add(s);
                continue;
            }
            result[s] = ItemStack.field_190927_a;
            ItemStackKey key = new ItemStackKey(filter);
            long total = totals.getOrDefault(key, 0L);
            if (total > 0) {
                int count = (int) Math.min(total, inv.getBaseStackLimit(items.get(key)));
                result[s] = ItemHandlerHelper.copyStackWithSize(items.get(key), count);
                totals.put(key, total - count);
            }
        }
        List<ItemStackKey> keys = new ArrayList<>(totals.keySet());
        Comparator<ItemStackKey> byName = Comparator.comparing(k -> k.getStack().func_77973_b().getRegistryName() + "@" + k.getStack().func_77960_j());
        SortBy sortBy = getSortBy();
        keys.sort(sortBy == SortBy.COUNT ? Comparator.<ItemStackKey, Long>comparing(totals::get).reversed().thenComparing(byName)
                : sortBy == SortBy.MOD ? Comparator.<ItemStackKey, String>comparing(k -> k.getStack().func_77973_b().getRegistryName().func_110624_b()).thenComparing(byName) : byName);
        int next = 0;
        for (ItemStackKey key : keys) {
            long total = totals.get(key);
            int limit = inv.getBaseStackLimit(items.get(key));
            while (total > 0) {
                if (next >= free.size()) {
                    return;
                }
                int count = (int) Math.min(total, limit);
                result[free.get(next++)] = ItemHandlerHelper.copyStackWithSize(items.get(key), count);
                total -= count;
            }
        }
        while (next < free.size()) {
            result[free.get(next++)] = ItemStack.field_190927_a;
        }
        for (int s : slots) {
            ItemStack old = inv.getRawStack(s);
            if (old.func_190916_E() != result[s].func_190916_E() || !(old.func_190926_b() || ItemHandlerHelper.canItemStacksStack(old, result[s]))) {
                inv.setRawStack(s, result[s]);
            }
        }
    }
}
