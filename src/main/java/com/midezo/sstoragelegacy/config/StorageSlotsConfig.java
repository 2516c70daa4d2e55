/*
 * Holds a storage's settings: an inventory slot count bounded to 1 through 180 and an upgrade slot
 * count of 0 to 10, both set by the constructor.
 */
package com.midezo.sstoragelegacy.config;

import net.minecraftforge.common.config.Config;

public class StorageSlotsConfig
{
    @Config.Comment("Number of inventory slots in the storage")
    @Config.RangeInt(min = 1, max = 9 * 20)
    public int inventorySlotCount;

    @Config.Comment("Number of upgrade slots in the storage")
    @Config.RangeInt(min = 0, max = 10)
    public int upgradeSlotCount;

    public StorageSlotsConfig(int inventorySlotCount, int upgradeSlotCount)
    {
        this.inventorySlotCount = inventorySlotCount;
        this.upgradeSlotCount = upgradeSlotCount;
    }
}
