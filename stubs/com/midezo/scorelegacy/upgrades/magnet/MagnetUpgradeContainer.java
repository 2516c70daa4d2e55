// Replacement for the absent library mod com.midezo.scorelegacy: magnet upgrade tab container (registration only).
package com.midezo.scorelegacy.upgrades.magnet;

import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class MagnetUpgradeContainer extends UpgradeContainerBase<MagnetUpgradeWrapper, MagnetUpgradeContainer> {
    public MagnetUpgradeContainer(EntityPlayer player, int upgradeContainerId, MagnetUpgradeWrapper wrapper, UpgradeContainerType<MagnetUpgradeWrapper, MagnetUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
