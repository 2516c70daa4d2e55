// Replacement for the absent library mod com.midezo.scorelegacy: magnet upgrade item (registration only).
package com.midezo.scorelegacy.upgrades.magnet;

import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;

import java.util.function.IntSupplier;

import net.minecraft.creativetab.CreativeTabs;

public class MagnetUpgradeItem extends UpgradeItemBase<MagnetUpgradeWrapper> {
    public static final UpgradeType<MagnetUpgradeWrapper> TYPE = new UpgradeType<>(MagnetUpgradeWrapper::new);

    public MagnetUpgradeItem(String name, CreativeTabs tab, IntSupplier magnetRange, IntSupplier filterSlots) {
        super(name, tab);
    }

    @Override
    public UpgradeType<MagnetUpgradeWrapper> getType() {
        return TYPE;
    }
}
