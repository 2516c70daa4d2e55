// Replacement for the absent library mod com.midezo.scorelegacy: auto-smelting upgrade tab container (registration only).
package com.midezo.scorelegacy.upgrades.cooking;

import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class AutoSmeltingUpgradeContainer extends UpgradeContainerBase<AutoSmeltingUpgradeWrapper, AutoSmeltingUpgradeContainer> {
    public AutoSmeltingUpgradeContainer(EntityPlayer player, int upgradeContainerId, AutoSmeltingUpgradeWrapper wrapper, UpgradeContainerType<AutoSmeltingUpgradeWrapper, AutoSmeltingUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
