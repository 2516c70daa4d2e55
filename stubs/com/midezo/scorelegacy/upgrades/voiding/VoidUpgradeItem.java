// Replacement for the absent library mod com.midezo.scorelegacy: void upgrade item (registration only).
package com.midezo.scorelegacy.upgrades.voiding;

import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;

import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import net.minecraft.creativetab.CreativeTabs;

public class VoidUpgradeItem extends UpgradeItemBase<VoidUpgradeWrapper> {
    public static final UpgradeType<VoidUpgradeWrapper> TYPE = new UpgradeType<>(VoidUpgradeWrapper::new);

    public VoidUpgradeItem(String name, CreativeTabs tab, IntSupplier filterSlots, BooleanSupplier voidAnythingEnabled) {
        super(name, tab);
    }

    @Override
    public UpgradeType<VoidUpgradeWrapper> getType() {
        return TYPE;
    }
}
