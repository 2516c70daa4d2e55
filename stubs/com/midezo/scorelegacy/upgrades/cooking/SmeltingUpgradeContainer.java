// Replacement for the absent library mod com.midezo.scorelegacy: smelting upgrade tab container (registration only).
package com.midezo.scorelegacy.upgrades.cooking;

import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class SmeltingUpgradeContainer extends UpgradeContainerBase<SmeltingUpgradeWrapper, SmeltingUpgradeContainer> {
    public SmeltingUpgradeContainer(EntityPlayer player, int upgradeContainerId, SmeltingUpgradeWrapper wrapper, UpgradeContainerType<SmeltingUpgradeWrapper, SmeltingUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
