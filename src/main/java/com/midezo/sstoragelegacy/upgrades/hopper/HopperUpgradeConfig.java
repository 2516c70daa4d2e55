/*
 * Holds one hopper upgrade section: filter sizes, filter row widths, transfer interval and
 * transfer amount, each given a minimum of 1 by its range.
 */
package com.midezo.sstoragelegacy.upgrades.hopper;

import net.minecraftforge.common.config.Config;

/**
 * One section each for the basic and the advanced hopper upgrade. The item reads the section on
 * every use, so edited values apply to installed upgrades.
 */
public class HopperUpgradeConfig {
    @Config.Comment("Number of input filter slots")
    @Config.RangeInt(min = 1, max = 20)
    public int inputFilterSlots;

    /**
     * HopperUpgradeContainer divides by the row widths to place filter slots.
     */
    @Config.Comment("Number of input filter slots displayed in a row")
    @Config.RangeInt(min = 1, max = 6)
    public int inputFilterSlotsInRow;

    @Config.Comment("Number of output filter slots")
    @Config.RangeInt(min = 1, max = 20)
    public int outputFilterSlots;

    @Config.Comment("Number of output filter slots displayed in a row")
    @Config.RangeInt(min = 1, max = 6)
    public int outputFilterSlotsInRow;

    /**
     * HopperUpgradeWrapper waits this many ticks between transfers, so 1 means a transfer every
     * tick.
     */
    @Config.Comment("Number of ticks between two transfers")
    @Config.RangeInt(min = 1, max = 1200)
    public int transferSpeedTicks;

    /**
     * Caps each single move the wrapper makes, per neighbour and direction on a side.
     */
    @Config.Comment("Maximum number of items moved per side in one transfer")
    @Config.RangeInt(min = 1, max = 64)
    public int maxTransferStackSize;

    /**
     * Arguments follow the field order above.
     */
    public HopperUpgradeConfig(int inputFilterSlots, int inputFilterSlotsInRow, int outputFilterSlots, int outputFilterSlotsInRow, int transferSpeedTicks, int maxTransferStackSize) {
        this.inputFilterSlots = inputFilterSlots;
        this.inputFilterSlotsInRow = inputFilterSlotsInRow;
        this.outputFilterSlots = outputFilterSlots;
        this.outputFilterSlotsInRow = outputFilterSlotsInRow;
        this.transferSpeedTicks = transferSpeedTicks;
        this.maxTransferStackSize = maxTransferStackSize;
    }
}
