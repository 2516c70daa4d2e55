// Replacement for the absent library mod com.midezo.scorelegacy: void upgrade tab container (registration only).
package com.midezo.scorelegacy.upgrades.voiding;

import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class VoidUpgradeContainer extends UpgradeContainerBase<VoidUpgradeWrapper, VoidUpgradeContainer> {
    public VoidUpgradeContainer(EntityPlayer player, int upgradeContainerId, VoidUpgradeWrapper wrapper, UpgradeContainerType<VoidUpgradeWrapper, VoidUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
