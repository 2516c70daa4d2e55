// Replacement for the absent library mod com.midezo.scorelegacy: compacting upgrade tab container (registration only).
package com.midezo.scorelegacy.upgrades.compacting;

import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class CompactingUpgradeContainer extends UpgradeContainerBase<CompactingUpgradeWrapper, CompactingUpgradeContainer> {
    public CompactingUpgradeContainer(EntityPlayer player, int upgradeContainerId, CompactingUpgradeWrapper wrapper, UpgradeContainerType<CompactingUpgradeWrapper, CompactingUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
