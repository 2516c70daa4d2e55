// Replacement for the absent library mod com.midezo.scorelegacy: config of an upgrade with a filter.
package com.midezo.scorelegacy.config;

public class FilteredUpgradeConfig {
    public int filterSlots;
    public int slotsInRow;

    public FilteredUpgradeConfig(int filterSlots, int slotsInRow) {
        this.filterSlots = filterSlots;
        this.slotsInRow = slotsInRow;
    }
}
