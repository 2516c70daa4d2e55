// Replacement for the absent library mod com.midezo.scorelegacy: the upgrade slots and their live wrappers.
package com.midezo.scorelegacy.inventory;

import com.midezo.scorelegacy.api.IStorageWrapper;
import com.midezo.scorelegacy.api.IUpgradeItem;
import com.midezo.scorelegacy.api.IUpgradeWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class UpgradeHandler implements IItemHandlerModifiable {
    private final StorageContents contents;
    private final IStorageWrapper storageWrapper;
    private final ItemStack[] stacks;
    @Nullable
    private Map<Integer, IUpgradeWrapper> wrappers = null;

    UpgradeHandler(StorageContents contents, int slots, IStorageWrapper storageWrapper) {
        this.contents = contents;
        this.storageWrapper = storageWrapper;
        stacks = new ItemStack[slots];
        load();
    }

    void load() {
        Arrays.fill(stacks, ItemStack.field_190927_a);
        NBTTagList items = StorageContents.child(contents.getNbt(), "upgradeInventory").func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < items.func_74745_c(); i++) {
            int slot = items.func_150305_b(i).func_74762_e("Slot");
            if (slot >= 0 && slot < stacks.length) {
                stacks[slot] = new ItemStack(items.func_150305_b(i));
            }
        }
        wrappers = null;
    }

    private void save() {
        NBTTagList items = new NBTTagList();
        for (int slot = 0; slot < stacks.length; slot++) {
            if (!stacks[slot].func_190926_b()) {
                NBTTagCompound tag = stacks[slot].func_77955_b(new NBTTagCompound());
                tag.func_74768_a("Slot", slot);
                items.func_74742_a(tag);
            }
        }
        StorageContents.child(contents.getNbt(), "upgradeInventory").func_74782_a("Items", items);
        contents.onChange();
    }

    /** Wrappers of the installed upgrades by upgrade slot, in slot order. */
    public Map<Integer, IUpgradeWrapper> getSlotWrappers() {
        if (wrappers == null) {
            wrappers = new LinkedHashMap<>();
            for (int slot = 0; slot < stacks.length; slot++) {
                int s = slot;
                if (stacks[s].func_77973_b() instanceof IUpgradeItem) {
                    wrappers.put(s, ((IUpgradeItem<?>) stacks[s].func_77973_b()).getType().create(storageWrapper, stacks[s], stack -> {
                        stacks[s] = stack;
                        save();
                    }));
                }
            }
        }
        return wrappers;
    }

    public <T> List<T> getWrappersThatImplement(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (IUpgradeWrapper wrapper : getSlotWrappers().values()) {
            if (type.isInstance(wrapper)) {
                result.add(type.cast(wrapper));
            }
        }
        return result;
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        save();
        wrappers = null;
        contents.upgradesChanged();
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b() || !stacks[slot].func_190926_b() || !isItemValid(slot, stack)) {
            return stack;
        }
        if (!simulate) {
            setStackInSlot(slot, ItemHandlerHelper.copyStackWithSize(stack, 1));
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - 1);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = stacks[slot];
        if (amount <= 0 || stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        if (!simulate) {
            setStackInSlot(slot, ItemStack.field_190927_a);
        }
        return stack.func_77946_l();
    }

    @Override
    public int getSlotLimit(int slot) {
        return 1;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return stack.func_77973_b() instanceof IUpgradeItem
                && ((IUpgradeItem<?>) stack.func_77973_b()).canAddUpgradeTo(storageWrapper, stack, true).isSuccessful();
    }
}
