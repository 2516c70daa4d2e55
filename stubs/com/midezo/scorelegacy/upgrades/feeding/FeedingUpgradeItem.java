// Replacement for the absent library mod com.midezo.scorelegacy: feeding upgrade item (registration only).
package com.midezo.scorelegacy.upgrades.feeding;

import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;

import java.util.function.IntSupplier;

import net.minecraft.creativetab.CreativeTabs;

public class FeedingUpgradeItem extends UpgradeItemBase<FeedingUpgradeWrapper> {
    public static final UpgradeType<FeedingUpgradeWrapper> TYPE = new UpgradeType<>(FeedingUpgradeWrapper::new);

    public FeedingUpgradeItem(String name, CreativeTabs tab, IntSupplier filterSlots) {
        super(name, tab);
    }

    @Override
    public UpgradeType<FeedingUpgradeWrapper> getType() {
        return TYPE;
    }
}
