// Replacement for the absent library mod com.midezo.scorelegacy: stonecutter upgrade tab container (registration only).
package com.midezo.scorelegacy.upgrades.stonecutter;

import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class StonecutterUpgradeContainer extends UpgradeContainerBase<StonecutterUpgradeWrapper, StonecutterUpgradeContainer> {
    public StonecutterUpgradeContainer(EntityPlayer player, int upgradeContainerId, StonecutterUpgradeWrapper wrapper, UpgradeContainerType<StonecutterUpgradeWrapper, StonecutterUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
