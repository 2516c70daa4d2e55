// Replacement for the absent library mod com.midezo.scorelegacy: builds the wrapper of an installed upgrade.
package com.midezo.scorelegacy.api;

import java.util.function.Consumer;

import net.minecraft.item.ItemStack;

public class UpgradeType<W extends IUpgradeWrapper> {
    public interface Factory<W> {
        W create(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler);
    }

    private final Factory<W> factory;

    public UpgradeType(Factory<W> factory) {
        this.factory = factory;
    }

    public W create(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
        return factory.create(storageWrapper, upgrade, upgradeSaveHandler);
    }
}
