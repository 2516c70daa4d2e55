// Replacement for the absent library mod com.midezo.scorelegacy: pump upgrade tab container (registration only).
package com.midezo.scorelegacy.upgrades.pump;

import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class PumpUpgradeContainer extends UpgradeContainerBase<PumpUpgradeWrapper, PumpUpgradeContainer> {
    public PumpUpgradeContainer(EntityPlayer player, int upgradeContainerId, PumpUpgradeWrapper wrapper, UpgradeContainerType<PumpUpgradeWrapper, PumpUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
