// Replacement for the absent library mod com.midezo.scorelegacy: an item that can sit in an upgrade slot.
package com.midezo.scorelegacy.api;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

public interface IUpgradeItem<W extends IUpgradeWrapper> {
    UpgradeType<W> getType();

    UpgradeSlotChangeResult canAddUpgradeTo(IStorageWrapper storageWrapper, ItemStack upgradeStack, boolean firstLevelStorage);

    @Nullable
    default UpgradeGroup getUpgradeGroup() {
        return null;
    }
}
