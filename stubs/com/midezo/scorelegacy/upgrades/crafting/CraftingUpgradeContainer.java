// Replacement for the absent library mod com.midezo.scorelegacy: crafting upgrade tab container (registration only).
package com.midezo.scorelegacy.upgrades.crafting;

import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class CraftingUpgradeContainer extends UpgradeContainerBase<CraftingUpgradeWrapper, CraftingUpgradeContainer> {
    public CraftingUpgradeContainer(EntityPlayer player, int upgradeContainerId, CraftingUpgradeWrapper wrapper, UpgradeContainerType<CraftingUpgradeWrapper, CraftingUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
