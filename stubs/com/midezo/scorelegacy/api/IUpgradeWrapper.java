// Replacement for the absent library mod com.midezo.scorelegacy: the live object behind an installed upgrade.
package com.midezo.scorelegacy.api;

import net.minecraft.item.ItemStack;

public interface IUpgradeWrapper {
    ItemStack getUpgradeStack();

    default boolean canBeDisabled() {
        return true;
    }

    default boolean hideSettingsTab() {
        return false;
    }
}
