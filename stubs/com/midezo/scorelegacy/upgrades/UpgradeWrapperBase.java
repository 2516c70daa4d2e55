// Replacement for the absent library mod com.midezo.scorelegacy: base of every upgrade wrapper.
package com.midezo.scorelegacy.upgrades;

import com.midezo.scorelegacy.api.IStorageWrapper;
import com.midezo.scorelegacy.api.IUpgradeWrapper;

import java.util.function.Consumer;

import net.minecraft.item.ItemStack;

public abstract class UpgradeWrapperBase<W extends UpgradeWrapperBase<W, I>, I extends UpgradeItemBase<W>> implements IUpgradeWrapper {
    protected final IStorageWrapper storageWrapper;
    protected final ItemStack upgrade;
    protected final Consumer<ItemStack> upgradeSaveHandler;

    protected UpgradeWrapperBase(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
        this.storageWrapper = storageWrapper;
        this.upgrade = upgrade;
        this.upgradeSaveHandler = upgradeSaveHandler;
    }

    @Override
    public ItemStack getUpgradeStack() {
        return upgrade;
    }

    /** Writes the upgrade stack (and its NBT) back into its slot. */
    protected void save() {
        upgradeSaveHandler.accept(upgrade);
    }

    @Override
    public boolean canBeDisabled() {
        return true;
    }

    @Override
    public boolean hideSettingsTab() {
        return false;
    }
}
