// Replacement for the absent library mod com.midezo.scorelegacy: base of every upgrade item.
package com.midezo.scorelegacy.upgrades;

import com.midezo.scorelegacy.api.IStorageWrapper;
import com.midezo.scorelegacy.api.IUpgradeItem;
import com.midezo.scorelegacy.api.IUpgradeWrapper;
import com.midezo.scorelegacy.api.UpgradeLimits;
import com.midezo.scorelegacy.api.UpgradeSlotChangeResult;
import com.midezo.scorelegacy.api.UpgradeType;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public abstract class UpgradeItemBase<W extends IUpgradeWrapper> extends Item implements IUpgradeItem<W> {
    /** The registry name takes the namespace of the mod whose registration is running. */
    protected UpgradeItemBase(String name, CreativeTabs tab) {
        setRegistryName(name);
        func_77655_b(getRegistryName().func_110624_b() + "." + name);
        func_77637_a(tab);
    }

    @Override
    public abstract UpgradeType<W> getType();

    @Override
    public UpgradeSlotChangeResult canAddUpgradeTo(IStorageWrapper storageWrapper, ItemStack upgradeStack, boolean firstLevelStorage) {
        return UpgradeLimits.check(this, storageWrapper);
    }
}
