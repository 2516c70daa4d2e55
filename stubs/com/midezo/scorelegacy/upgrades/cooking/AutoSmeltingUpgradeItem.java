// Replacement for the absent library mod com.midezo.scorelegacy: auto-smelting upgrade item (registration only).
package com.midezo.scorelegacy.upgrades.cooking;

import com.midezo.scorelegacy.api.UpgradeGroup;
import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.config.AutoCookingUpgradeConfig;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;

import net.minecraft.creativetab.CreativeTabs;

public class AutoSmeltingUpgradeItem extends UpgradeItemBase<AutoSmeltingUpgradeWrapper> {
    public static final UpgradeType<AutoSmeltingUpgradeWrapper> TYPE = new UpgradeType<>(AutoSmeltingUpgradeWrapper::new);

    public AutoSmeltingUpgradeItem(String name, CreativeTabs tab, AutoCookingUpgradeConfig config) {
        super(name, tab);
    }

    public AutoSmeltingUpgradeItem(String name, CreativeTabs tab, AutoCookingUpgradeConfig config, CookingType cookingType) {
        super(name, tab);
    }

    @Override
    public UpgradeType<AutoSmeltingUpgradeWrapper> getType() {
        return TYPE;
    }

    @Override
    public UpgradeGroup getUpgradeGroup() {
        return UpgradeGroup.COOKING_UPGRADES;
    }
}
