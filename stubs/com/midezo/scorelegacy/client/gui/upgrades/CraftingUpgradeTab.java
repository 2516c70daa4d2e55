// Replacement for the absent library mod com.midezo.scorelegacy: tab of the crafting upgrade (registration only).
package com.midezo.scorelegacy.client.gui.upgrades;

import com.midezo.scorelegacy.client.gui.StorageScreenBase;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.upgrades.crafting.CraftingUpgradeContainer;

public class CraftingUpgradeTab extends UpgradeSettingsTab {
    public CraftingUpgradeTab(CraftingUpgradeContainer container, Position position, StorageScreenBase screen) {
        super(container, position, screen);
    }
}
