// Replacement for the absent library mod com.midezo.scorelegacy: feeding upgrade tab container (registration only).
package com.midezo.scorelegacy.upgrades.feeding;

import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class FeedingUpgradeContainer extends UpgradeContainerBase<FeedingUpgradeWrapper, FeedingUpgradeContainer> {
    public FeedingUpgradeContainer(EntityPlayer player, int upgradeContainerId, FeedingUpgradeWrapper wrapper, UpgradeContainerType<FeedingUpgradeWrapper, FeedingUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
