// Replacement for the absent library mod com.midezo.scorelegacy: tab of the stonecutter upgrade (registration only).
package com.midezo.scorelegacy.client.gui.upgrades;

import com.midezo.scorelegacy.client.gui.StorageScreenBase;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.upgrades.stonecutter.StonecutterUpgradeContainer;

public class StonecutterUpgradeTab extends UpgradeSettingsTab {
    public StonecutterUpgradeTab(StonecutterUpgradeContainer container, Position position, StorageScreenBase screen) {
        super(container, position, screen);
    }
}
