package com.midezo.sstoragelegacy.upgrades.hopper;

import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;

import java.util.function.Supplier;

import net.minecraft.creativetab.CreativeTabs;

/**
 * Basic and advanced hopper upgrades share the wrapper; they differ by their config section
 * (filter sizes, interval, amount) and the advanced flag.
 */
public class HopperUpgradeItem extends UpgradeItemBase<HopperUpgradeWrapper> {
    public static final UpgradeType<HopperUpgradeWrapper> TYPE = new UpgradeType<>(HopperUpgradeWrapper::new);

    private final Supplier<HopperUpgradeConfig> config;
    private final boolean advanced;

    public HopperUpgradeItem(String name, CreativeTabs tab, Supplier<HopperUpgradeConfig> config, boolean advanced) {
        super(name, tab);
        this.config = config;
        this.advanced = advanced;
    }

    @Override
    public UpgradeType<HopperUpgradeWrapper> getType() {
        return TYPE;
    }

    /**
     * Read on every use, so an edited config applies to installed upgrades.
     */
    public HopperUpgradeConfig getConfig() {
        return config.get();
    }

    public boolean isAdvanced() {
        return advanced;
    }
}
