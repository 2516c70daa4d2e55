// Replacement for the absent library mod com.midezo.scorelegacy: tab of the experience pump upgrade (registration only).
package com.midezo.scorelegacy.client.gui.upgrades;

import com.midezo.scorelegacy.client.gui.StorageScreenBase;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.upgrades.xppump.XpPumpUpgradeContainer;

public class XpPumpUpgradeTab extends UpgradeSettingsTab {
    public XpPumpUpgradeTab(XpPumpUpgradeContainer container, Position position, StorageScreenBase screen) {
        super(container, position, screen);
    }
}
