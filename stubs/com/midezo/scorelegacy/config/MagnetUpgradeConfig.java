// Replacement for the absent library mod com.midezo.scorelegacy: config of a magnet upgrade.
package com.midezo.scorelegacy.config;

public class MagnetUpgradeConfig {
    public int filterSlots;
    public int slotsInRow;
    public int magnetRange;

    public MagnetUpgradeConfig(int filterSlots, int slotsInRow, int magnetRange) {
        this.filterSlots = filterSlots;
        this.slotsInRow = slotsInRow;
        this.magnetRange = magnetRange;
    }
}
