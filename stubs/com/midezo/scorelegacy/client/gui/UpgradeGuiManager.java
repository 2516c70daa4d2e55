// Replacement for the absent library mod com.midezo.scorelegacy: upgrade container type to tab factory.
package com.midezo.scorelegacy.client.gui;

import com.midezo.scorelegacy.api.IUpgradeWrapper;
import com.midezo.scorelegacy.client.gui.upgrades.UpgradeSettingsTab;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public final class UpgradeGuiManager {
    public interface TabFactory {
        UpgradeSettingsTab create(UpgradeContainerBase<?, ?> upgradeContainer, Position position, StorageScreenBase screen);
    }

    private static final Map<UpgradeContainerType<?, ?>, TabFactory> TABS = new HashMap<>();

    private UpgradeGuiManager() {}

    public static <W extends IUpgradeWrapper, C extends UpgradeContainerBase<W, C>> void registerTab(UpgradeContainerType<W, C> type, TabFactory factory) {
        TABS.put(type, factory);
    }

    @Nullable
    public static UpgradeSettingsTab createTab(UpgradeContainerBase<?, ?> upgradeContainer, Position position, StorageScreenBase screen) {
        TabFactory factory = TABS.get(upgradeContainer.getType());
        return factory == null ? null : factory.create(upgradeContainer, position, screen);
    }
}
