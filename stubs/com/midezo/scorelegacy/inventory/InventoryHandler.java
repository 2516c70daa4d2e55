// Replacement for the absent library mod com.midezo.scorelegacy: the storage slots, written through to the contents NBT.
package com.midezo.scorelegacy.inventory;

import com.midezo.scorelegacy.api.IInventoryPartUpgrade;
import com.midezo.scorelegacy.api.IUpgradeWrapper;
import com.midezo.scorelegacy.settings.memory.MemorySettingsCategory;
import com.midezo.scorelegacy.upgrades.stack.StackUpgradeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class InventoryHandler implements IItemHandlerModifiable {
    private static final String REAL_COUNT_TAG = "realCount";
    private final StorageContents contents;
    private final NBTTagCompound inventoryNbt;
    private final ItemStack[] stacks;
    private final List<IntConsumer> listeners = new ArrayList<>();
    @Nullable
    private List<IInventoryPart> parts = null;

    InventoryHandler(StorageContents contents, int slots) {
        this.contents = contents;
        inventoryNbt = StorageContents.child(contents.getNbt(), "inventory");
        stacks = new ItemStack[slots];
        Arrays.fill(stacks, ItemStack.field_190927_a);
        NBTTagList items = inventoryNbt.func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound tag = items.func_150305_b(i);
            int slot = tag.func_74762_e("Slot");
            if (slot >= 0 && slot < slots) {
                ItemStack stack = new ItemStack(tag);
                if (tag.func_74764_b(REAL_COUNT_TAG)) {
                    stack.func_190920_e(tag.func_74762_e(REAL_COUNT_TAG));
                }
                stacks[slot] = stack;
            }
        }
    }

    public ItemStack getRawStack(int slot) {
        return stacks[slot];
    }

    public void setRawStack(int slot, ItemStack stack) {
        stacks[slot] = stack;
        NBTTagList items = inventoryNbt.func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
        if (!inventoryNbt.func_74764_b("Items")) {
            inventoryNbt.func_74782_a("Items", items);
        }
        for (int i = items.func_74745_c() - 1; i >= 0; i--) {
            if (items.func_150305_b(i).func_74762_e("Slot") == slot) {
                items.func_74744_a(i);
            }
        }
        if (!stack.func_190926_b()) {
            NBTTagCompound tag = ItemHandlerHelper.copyStackWithSize(stack, Math.min(stack.func_190916_E(), Byte.MAX_VALUE)).func_77955_b(new NBTTagCompound());
            tag.func_74768_a("Slot", slot);
            if (stack.func_190916_E() > Byte.MAX_VALUE) {
                tag.func_74768_a(REAL_COUNT_TAG, stack.func_190916_E());
            }
            items.func_74742_a(tag);
        }
        for (IntConsumer listener : new ArrayList<>(listeners)) {
            listener.accept(slot);
        }
        contents.onChange();
    }

    public void addListener(IntConsumer slotListener) {
        listeners.add(slotListener);
    }

    private double getMultiplier() {
        double multiplier = contents.getPolicy().getBaseStackSizeMultiplier();
        UpgradeHandler upgrades = contents.getUpgrades();
        if (upgrades != null) {
            for (int slot = 0; slot < upgrades.getSlots(); slot++) {
                if (upgrades.getStackInSlot(slot).func_77973_b() instanceof StackUpgradeItem) {
                    multiplier *= ((StackUpgradeItem) upgrades.getStackInSlot(slot).func_77973_b()).getStackSizeMultiplier();
                }
            }
        }
        return multiplier;
    }

    private static int clamp(double value) {
        return (int) Math.max(1, Math.min(Integer.MAX_VALUE, value));
    }

    public int getBaseStackLimit(ItemStack stack) {
        String name = String.valueOf(stack.func_77973_b().getRegistryName());
        if (Arrays.asList(contents.getPolicy().getNonStackableItems()).contains(name)) {
            return stack.func_77976_d();
        }
        return clamp(stack.func_77976_d() * getMultiplier());
    }

    public int getBaseSlotLimit() {
        return clamp(64 * getMultiplier());
    }

    public int getUsableSlots() {
        return getSlots();
    }

    public List<IInventoryPart> getParts() {
        if (parts == null) {
            parts = new ArrayList<>();
            UpgradeHandler upgrades = contents.getUpgrades();
            if (upgrades != null) {
                for (IUpgradeWrapper wrapper : upgrades.getSlotWrappers().values()) {
                    if (wrapper instanceof IInventoryPartUpgrade) {
                        IInventoryPart part = ((IInventoryPartUpgrade) wrapper).getInventoryPart(this, new ArrayList<>(parts));
                        if (part != null) {
                            parts.add(part);
                        }
                    }
                }
            }
        }
        return parts;
    }

    void invalidateParts() {
        parts = null;
    }

    @Nullable
    private IInventoryPart getPart(int slot) {
        for (IInventoryPart part : getParts()) {
            if (part.coversSlot(slot)) {
                return part;
            }
        }
        return null;
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        IInventoryPart part = getPart(slot);
        return part != null ? part.getStackInSlot(slot) : stacks[slot];
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        if (!contents.getPolicy().isItemValid(contents, slot, stack)) {
            return false;
        }
        IInventoryPart part = getPart(slot);
        if (part != null && !part.isItemValid(slot, stack)) {
            return false;
        }
        MemorySettingsCategory memory = contents.getSettings() == null ? null : contents.getSettings().getTypeCategory(MemorySettingsCategory.class);
        ItemStack filter = memory == null ? ItemStack.field_190927_a : memory.getSlotFilterStack(slot);
        return filter.func_190926_b() || ItemHandlerHelper.canItemStacksStack(filter, stack);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b() || !isItemValid(slot, stack)) {
            return stack;
        }
        IInventoryPart part = getPart(slot);
        if (part != null) {
            return part.insertItem(slot, stack, simulate);
        }
        ItemStack existing = stacks[slot];
        if (!existing.func_190926_b() && !ItemHandlerHelper.canItemStacksStack(existing, stack)) {
            return stack;
        }
        int inserted = Math.min(stack.func_190916_E(), getBaseStackLimit(stack) - existing.func_190916_E());
        if (inserted <= 0) {
            return stack;
        }
        if (!simulate) {
            setRawStack(slot, ItemHandlerHelper.copyStackWithSize(stack, existing.func_190916_E() + inserted));
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - inserted);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        IInventoryPart part = getPart(slot);
        if (part != null) {
            return part.extractItem(slot, amount, simulate);
        }
        ItemStack existing = stacks[slot];
        int extracted = Math.min(amount, Math.min(existing.func_190916_E(), existing.func_77976_d()));
        if (existing.func_190926_b() || extracted <= 0) {
            return ItemStack.field_190927_a;
        }
        if (!simulate) {
            setRawStack(slot, ItemHandlerHelper.copyStackWithSize(existing, existing.func_190916_E() - extracted));
        }
        return ItemHandlerHelper.copyStackWithSize(existing, extracted);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        IInventoryPart part = getPart(slot);
        if (part != null) {
            part.setStackInSlot(slot, stack);
        } else {
            setRawStack(slot, stack);
        }
    }

    @Override
    public int getSlotLimit(int slot) {
        IInventoryPart part = getPart(slot);
        return part != null ? part.getSlotLimit(slot) : getBaseSlotLimit();
    }

    public int getStackLimit(int slot, ItemStack stack) {
        IInventoryPart part = getPart(slot);
        return part != null ? part.getStackLimit(slot, stack) : getBaseStackLimit(stack);
    }
}
