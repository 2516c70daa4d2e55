/*
 * Holds a limited barrel's settings: a base slot limit multiplier bounded to 1 through 8192 and an
 * upgrade slot count of 0 to 10, both set by the constructor.
 */
package com.midezo.sstoragelegacy.config;

import net.minecraftforge.common.config.Config;

public class LimitedBarrelConfig
{
    @Config.Comment("Multiplier that's used to calculate base slot limit")
    @Config.RangeInt(min = 1, max = 64 * 128)
    public int baseSlotLimitMultiplier;

    @Config.Comment("Number of upgrade slots in the storage")
    @Config.RangeInt(min = 0, max = 10)
    public int upgradeSlotCount;

    public LimitedBarrelConfig(int baseSlotLimitMultiplier, int upgradeSlotCount)
    {
        this.baseSlotLimitMultiplier = baseSlotLimitMultiplier;
        this.upgradeSlotCount = upgradeSlotCount;
    }
}
