// Replacement for the absent library mod com.midezo.scorelegacy: pump upgrade item (registration only).
package com.midezo.scorelegacy.upgrades.pump;

import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.config.PumpUpgradeConfig;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;

import net.minecraft.creativetab.CreativeTabs;

public class PumpUpgradeItem extends UpgradeItemBase<PumpUpgradeWrapper> {
    public static final UpgradeType<PumpUpgradeWrapper> TYPE = new UpgradeType<>(PumpUpgradeWrapper::new);

    public PumpUpgradeItem(String name, CreativeTabs tab, boolean interactWithHand, boolean interactWithWorld, PumpUpgradeConfig config) {
        super(name, tab);
    }

    @Override
    public UpgradeType<PumpUpgradeWrapper> getType() {
        return TYPE;
    }
}
