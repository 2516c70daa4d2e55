// Replacement for the absent library mod com.midezo.scorelegacy: tabs of the core upgrades (registration only).
package com.midezo.scorelegacy.client.gui.upgrades;

import com.midezo.scorelegacy.client.gui.StorageScreenBase;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.upgrades.ContentsFilteredUpgradeContainer;
import com.midezo.scorelegacy.upgrades.compacting.CompactingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.feeding.FeedingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.filter.FilterUpgradeContainer;
import com.midezo.scorelegacy.upgrades.magnet.MagnetUpgradeContainer;
import com.midezo.scorelegacy.upgrades.voiding.VoidUpgradeContainer;

public final class CoreUpgradeTabs {
    private CoreUpgradeTabs() {}

    public static class ContentsTab extends UpgradeSettingsTab {
        public ContentsTab(ContentsFilteredUpgradeContainer<?> container, Position position, StorageScreenBase screen, String upgradeName, boolean advanced, int slotsInRow) {
            super(container, position, screen);
        }
    }

    public static class FilterTab extends UpgradeSettingsTab {
        public FilterTab(FilterUpgradeContainer container, Position position, StorageScreenBase screen, String upgradeName, boolean advanced, int slotsInRow) {
            super(container, position, screen);
        }
    }

    public static class MagnetTab extends UpgradeSettingsTab {
        public MagnetTab(MagnetUpgradeContainer container, Position position, StorageScreenBase screen, String upgradeName, boolean advanced, int slotsInRow) {
            super(container, position, screen);
        }
    }

    public static class VoidTab extends UpgradeSettingsTab {
        public VoidTab(VoidUpgradeContainer container, Position position, StorageScreenBase screen, String upgradeName, boolean advanced, int slotsInRow) {
            super(container, position, screen);
        }
    }

    public static class FeedingTab extends UpgradeSettingsTab {
        public FeedingTab(FeedingUpgradeContainer container, Position position, StorageScreenBase screen, String upgradeName, boolean advanced, int slotsInRow) {
            super(container, position, screen);
        }
    }

    public static class CompactingTab extends UpgradeSettingsTab {
        public CompactingTab(CompactingUpgradeContainer container, Position position, StorageScreenBase screen, String upgradeName, boolean advanced, int slotsInRow) {
            super(container, position, screen);
        }
    }
}
