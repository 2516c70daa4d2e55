// Replacement for the absent library mod com.midezo.scorelegacy: filter upgrade item (registration only).
package com.midezo.scorelegacy.upgrades.filter;

import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;

import java.util.function.IntSupplier;

import net.minecraft.creativetab.CreativeTabs;

public class FilterUpgradeItem extends UpgradeItemBase<FilterUpgradeWrapper> {
    public static final UpgradeType<FilterUpgradeWrapper> TYPE = new UpgradeType<>(FilterUpgradeWrapper::new);

    public FilterUpgradeItem(String name, CreativeTabs tab, IntSupplier filterSlots) {
        super(name, tab);
    }

    @Override
    public UpgradeType<FilterUpgradeWrapper> getType() {
        return TYPE;
    }
}
