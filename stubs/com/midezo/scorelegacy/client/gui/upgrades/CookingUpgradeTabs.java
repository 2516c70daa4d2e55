// Replacement for the absent library mod com.midezo.scorelegacy: tabs of the cooking upgrades (registration only).
package com.midezo.scorelegacy.client.gui.upgrades;

import com.midezo.scorelegacy.client.gui.StorageScreenBase;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.upgrades.cooking.AutoSmeltingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.cooking.SmeltingUpgradeContainer;

public final class CookingUpgradeTabs {
    private CookingUpgradeTabs() {}

    public static class SmeltingTab extends UpgradeSettingsTab {
        public SmeltingTab(SmeltingUpgradeContainer container, Position position, StorageScreenBase screen) {
            super(container, position, screen);
        }
    }

    public static class AutoSmeltingTab extends UpgradeSettingsTab {
        public AutoSmeltingTab(AutoSmeltingUpgradeContainer container, Position position, StorageScreenBase screen) {
            super(container, position, screen);
        }
    }
}
