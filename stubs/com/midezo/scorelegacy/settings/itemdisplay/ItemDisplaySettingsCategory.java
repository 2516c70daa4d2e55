// Replacement for the absent library mod com.midezo.scorelegacy: slots whose items show on the storage front.
package com.midezo.scorelegacy.settings.itemdisplay;

import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.scorelegacy.settings.SlotSettingsCategory;
import com.midezo.scorelegacy.settings.memory.MemorySettingsCategory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.items.ItemHandlerHelper;

public class ItemDisplaySettingsCategory extends SlotSettingsCategory {
    public static class DisplayedItem {
        private final ItemStack item;
        private final int rotation;
        private final int slot;
        private final DisplaySide displaySide;

        public DisplayedItem(ItemStack item, int rotation, int slot, DisplaySide displaySide) {
            this.item = item;
            this.rotation = rotation;
            this.slot = slot;
            this.displaySide = displaySide;
        }

        public ItemStack getItem() {
            return item;
        }

        public int getRotation() {
            return rotation;
        }

        public int getSlot() {
            return slot;
        }

        public DisplaySide getDisplaySide() {
            return displaySide;
        }
    }

    private final Supplier<InventoryHandler> inventory;
    private final Consumer<List<DisplayedItem>> displayedItemsSetter;
    private final int itemLimit;
    private final Supplier<MemorySettingsCategory> memory;

    public ItemDisplaySettingsCategory(Supplier<InventoryHandler> inventory, Consumer<List<DisplayedItem>> displayedItemsSetter, NBTTagCompound nbt,
                                       Runnable onSettingsChanged, int itemLimit, Supplier<MemorySettingsCategory> memory) {
        super(nbt, onSettingsChanged);
        this.inventory = inventory;
        this.displayedItemsSetter = displayedItemsSetter;
        this.itemLimit = itemLimit;
        this.memory = memory;
        reload();
    }

    public DisplaySide getDisplaySide() {
        String side = nbt.func_74779_i("side");
        for (DisplaySide value : DisplaySide.values()) {
            if (value.name().equals(side)) {
                return value;
            }
        }
        return DisplaySide.FRONT;
    }

    public void setDisplaySide(DisplaySide side) {
        nbt.func_74778_a("side", side.name());
        changed();
    }

    @Override
    public void selectSlot(int slot) {
        List<Integer> selected = getSelectedSlots();
        if (selected.contains(slot) || selected.size() >= itemLimit) {
            return;
        }
        int order = 0;
        for (int s : selected) {
            order = Math.max(order, getSlotData(s).func_74762_e("order") + 1);
        }
        NBTTagCompound data = new NBTTagCompound();
        data.func_74768_a("order", order);
        putSlotData(slot, data);
        changed();
    }

    public void itemChanged(int slot) {
        if (isSlotSelected(slot)) {
            reload();
        }
    }

    @Override
    public void onSettingsChanged() {
        reload();
    }

    @Override
    protected void reload() {
        List<Integer> selected = getSelectedSlots();
        selected.sort(Comparator.comparingInt(s -> getSlotData(s).func_74762_e("order")));
        List<DisplayedItem> items = new ArrayList<>();
        InventoryHandler inv = inventory.get();
        MemorySettingsCategory mem = memory.get();
        for (int slot : selected) {
            if (items.size() >= itemLimit || slot >= inv.getSlots()) {
                continue;
            }
            ItemStack stack = inv.getStackInSlot(slot);
            if (stack.func_190926_b() && mem != null) {
                stack = mem.getSlotFilterStack(slot);
            }
            if (!stack.func_190926_b()) {
                items.add(new DisplayedItem(ItemHandlerHelper.copyStackWithSize(stack, 1), getSlotData(slot).func_74762_e("rotation"), slot, getDisplaySide()));
            }
        }
        displayedItemsSetter.accept(items);
    }
}
