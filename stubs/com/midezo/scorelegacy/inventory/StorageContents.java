// Replacement for the absent library mod com.midezo.scorelegacy: the state of one storage, read from and written through to its NBT.
package com.midezo.scorelegacy.inventory;

import com.midezo.scorelegacy.api.IStorageWrapper;
import com.midezo.scorelegacy.settings.SettingsHandler;
import com.midezo.scorelegacy.util.IItemHandlerSimpleInserter;
import com.midezo.scorelegacy.util.SortBy;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class StorageContents {
    public interface Policy {
        boolean isItemValid(StorageContents contents, int slot, ItemStack stack);

        int getBaseStackSizeMultiplier();

        String[] getNonStackableItems();
    }

    private static final String SORT_BY_TAG = "sortBy";
    private final NBTTagCompound nbt;
    private final Runnable onChange;
    private final Policy policy;
    @Nullable
    private InventoryHandler inventory = null;
    @Nullable
    private UpgradeHandler upgrades = null;
    @Nullable
    private SettingsHandler settings = null;
    @Nullable
    private IItemHandlerSimpleInserter inputOutput = null;
    @Nullable
    private IItemHandlerSimpleInserter upgradeProcessing = null;

    public StorageContents(@Nullable UUID contentsUuid, NBTTagCompound contentsNbt, Runnable onChange, Policy policy) {
        this.nbt = contentsNbt;
        this.onChange = onChange;
        this.policy = policy;
    }

    /** The compound under the key, attached to the parent first when missing. */
    public static NBTTagCompound child(NBTTagCompound parent, String key) {
        if (!parent.func_74764_b(key)) {
            parent.func_74782_a(key, new NBTTagCompound());
        }
        return parent.func_74775_l(key);
    }

    NBTTagCompound getNbt() {
        return nbt;
    }

    Policy getPolicy() {
        return policy;
    }

    void onChange() {
        onChange.run();
    }

    @Nullable
    UpgradeHandler getUpgrades() {
        return upgrades;
    }

    @Nullable
    SettingsHandler getSettings() {
        return settings;
    }

    void upgradesChanged() {
        if (inventory != null) {
            inventory.invalidateParts();
        }
    }

    public InventoryHandler getInventoryHandler(int numberOfSlots) {
        if (inventory == null) {
            inventory = new InventoryHandler(this, numberOfSlots);
        }
        return inventory;
    }

    public UpgradeHandler getUpgradeHandler(int numberOfSlots, IStorageWrapper storageWrapper) {
        if (upgrades == null) {
            upgrades = new UpgradeHandler(this, numberOfSlots, storageWrapper);
        }
        return upgrades;
    }

    public IItemHandlerSimpleInserter getInventoryForUpgradeProcessing(IStorageWrapper storageWrapper) {
        if (upgradeProcessing == null) {
            upgradeProcessing = new Delegate(storageWrapper.getInventoryHandler());
        }
        return upgradeProcessing;
    }

    public IItemHandlerSimpleInserter getInventoryForInputOutput(IStorageWrapper storageWrapper) {
        if (inputOutput == null) {
            inputOutput = new Delegate(storageWrapper.getInventoryHandler());
        }
        return inputOutput;
    }

    public void refreshInventoryForInputOutput() {
        inputOutput = null;
    }

    public void refreshInventoryForUpgradeProcessing() {
        upgradeProcessing = null;
    }

    public SettingsHandler getSettingsHandler(IStorageWrapper storageWrapper) {
        if (settings == null) {
            storageWrapper.getUpgradeHandler();
            settings = new SettingsHandler(child(nbt, "settings"), onChange);
            storageWrapper.addSettingsCategories(settings);
        }
        return settings;
    }

    public void applyUpgradeInventoryFromServer(NBTTagCompound contentsNbt) {
        nbt.func_74782_a("upgradeInventory", contentsNbt.func_74775_l("upgradeInventory").func_74737_b());
        if (upgrades != null) {
            upgrades.load();
            upgradesChanged();
        }
    }

    public SortBy getSortBy() {
        for (SortBy sortBy : SortBy.values()) {
            if (sortBy.name().equals(nbt.func_74779_i(SORT_BY_TAG))) {
                return sortBy;
            }
        }
        return SortBy.values()[0];
    }

    public void setSortBy(SortBy sortBy) {
        nbt.func_74778_a(SORT_BY_TAG, sortBy.name());
        onChange.run();
    }

    private static class Delegate implements IItemHandlerSimpleInserter {
        private final InventoryHandler inventory;

        Delegate(InventoryHandler inventory) {
            this.inventory = inventory;
        }

        @Override
        public int getSlots() {
            return inventory.getSlots();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return inventory.getStackInSlot(slot);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            return inventory.insertItem(slot, stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return inventory.extractItem(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            return inventory.getSlotLimit(slot);
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return inventory.isItemValid(slot, stack);
        }
    }
}
