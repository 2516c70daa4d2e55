// Replacement for the absent library mod com.midezo.scorelegacy: config of a void upgrade.
package com.midezo.scorelegacy.config;

public class VoidUpgradeConfig {
    public int filterSlots;
    public int slotsInRow;
    public boolean voidAnythingEnabled = false;

    public VoidUpgradeConfig(int filterSlots, int slotsInRow) {
        this.filterSlots = filterSlots;
        this.slotsInRow = slotsInRow;
    }
}
