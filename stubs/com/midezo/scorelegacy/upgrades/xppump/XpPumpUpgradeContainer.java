// Replacement for the absent library mod com.midezo.scorelegacy: experience pump upgrade tab container (registration only).
package com.midezo.scorelegacy.upgrades.xppump;

import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class XpPumpUpgradeContainer extends UpgradeContainerBase<XpPumpUpgradeWrapper, XpPumpUpgradeContainer> {
    public XpPumpUpgradeContainer(EntityPlayer player, int upgradeContainerId, XpPumpUpgradeWrapper wrapper, UpgradeContainerType<XpPumpUpgradeWrapper, XpPumpUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
