// Replacement for the absent library mod com.midezo.scorelegacy: pickup upgrade item (registration only).
package com.midezo.scorelegacy.upgrades.pickup;

import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;

import java.util.function.IntSupplier;

import net.minecraft.creativetab.CreativeTabs;

public class PickupUpgradeItem extends UpgradeItemBase<PickupUpgradeWrapper> {
    public static final UpgradeType<PickupUpgradeWrapper> TYPE = new UpgradeType<>(PickupUpgradeWrapper::new);

    public PickupUpgradeItem(String name, CreativeTabs tab, IntSupplier filterSlots) {
        super(name, tab);
    }

    @Override
    public UpgradeType<PickupUpgradeWrapper> getType() {
        return TYPE;
    }
}
