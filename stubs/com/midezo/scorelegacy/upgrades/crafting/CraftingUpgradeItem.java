// Replacement for the absent library mod com.midezo.scorelegacy: crafting upgrade item (registration only).
package com.midezo.scorelegacy.upgrades.crafting;

import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;

import net.minecraft.creativetab.CreativeTabs;

public class CraftingUpgradeItem extends UpgradeItemBase<CraftingUpgradeWrapper> {
    public static final UpgradeType<CraftingUpgradeWrapper> TYPE = new UpgradeType<>(CraftingUpgradeWrapper::new);

    public CraftingUpgradeItem(String name, CreativeTabs tab) {
        super(name, tab);
    }

    @Override
    public UpgradeType<CraftingUpgradeWrapper> getType() {
        return TYPE;
    }
}
