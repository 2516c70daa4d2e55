// Replacement for the absent library mod com.midezo.scorelegacy: tab of the pump upgrade (registration only).
package com.midezo.scorelegacy.client.gui.upgrades;

import com.midezo.scorelegacy.client.gui.StorageScreenBase;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.upgrades.pump.PumpUpgradeContainer;

public class PumpUpgradeTab extends UpgradeSettingsTab {
    public PumpUpgradeTab(PumpUpgradeContainer container, Position position, StorageScreenBase screen, boolean advanced) {
        super(container, position, screen);
    }
}
