// Replacement for the absent library mod com.midezo.scorelegacy: tab of the jukebox upgrade (registration only).
package com.midezo.scorelegacy.client.gui.upgrades;

import com.midezo.scorelegacy.client.gui.StorageScreenBase;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.upgrades.jukebox.JukeboxUpgradeContainer;

public class JukeboxUpgradeTab extends UpgradeSettingsTab {
    public JukeboxUpgradeTab(JukeboxUpgradeContainer container, Position position, StorageScreenBase screen) {
        super(container, position, screen);
    }
}
