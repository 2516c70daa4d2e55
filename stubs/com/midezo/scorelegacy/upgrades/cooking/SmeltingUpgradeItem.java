// Replacement for the absent library mod com.midezo.scorelegacy: smelting upgrade item (registration only).
package com.midezo.scorelegacy.upgrades.cooking;

import com.midezo.scorelegacy.api.UpgradeGroup;
import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.config.CookingUpgradeConfig;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;

import net.minecraft.creativetab.CreativeTabs;

public class SmeltingUpgradeItem extends UpgradeItemBase<SmeltingUpgradeWrapper> {
    public static final UpgradeType<SmeltingUpgradeWrapper> TYPE = new UpgradeType<>(SmeltingUpgradeWrapper::new);

    public SmeltingUpgradeItem(String name, CreativeTabs tab, CookingUpgradeConfig config) {
        super(name, tab);
    }

    public SmeltingUpgradeItem(String name, CreativeTabs tab, CookingUpgradeConfig config, CookingType cookingType) {
        super(name, tab);
    }

    @Override
    public UpgradeType<SmeltingUpgradeWrapper> getType() {
        return TYPE;
    }

    @Override
    public UpgradeGroup getUpgradeGroup() {
        return UpgradeGroup.COOKING_UPGRADES;
    }
}
