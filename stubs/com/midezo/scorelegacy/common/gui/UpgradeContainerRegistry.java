// Replacement for the absent library mod com.midezo.scorelegacy: upgrade item to container type.
package com.midezo.scorelegacy.common.gui;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.item.Item;

public final class UpgradeContainerRegistry {
    private static final Map<Item, UpgradeContainerType<?, ?>> TYPES = new HashMap<>();

    private UpgradeContainerRegistry() {}

    public static void register(Item upgradeItem, UpgradeContainerType<?, ?> type) {
        TYPES.put(upgradeItem, type);
    }

    @Nullable
    public static UpgradeContainerType<?, ?> getContainerType(Item upgradeItem) {
        return TYPES.get(upgradeItem);
    }
}
