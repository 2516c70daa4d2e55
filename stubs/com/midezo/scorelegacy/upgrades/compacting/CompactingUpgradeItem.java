// Replacement for the absent library mod com.midezo.scorelegacy: compacting upgrade item (registration only).
package com.midezo.scorelegacy.upgrades.compacting;

import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;

import java.util.function.IntSupplier;

import net.minecraft.creativetab.CreativeTabs;

public class CompactingUpgradeItem extends UpgradeItemBase<CompactingUpgradeWrapper> {
    public static final UpgradeType<CompactingUpgradeWrapper> TYPE = new UpgradeType<>(CompactingUpgradeWrapper::new);

    public CompactingUpgradeItem(String name, CreativeTabs tab, boolean advanced, IntSupplier filterSlots) {
        super(name, tab);
    }

    @Override
    public UpgradeType<CompactingUpgradeWrapper> getType() {
        return TYPE;
    }
}
