// Replacement for the absent library mod com.midezo.scorelegacy: tab container of the contents-filtered upgrades (registration only).
package com.midezo.scorelegacy.upgrades;

import com.midezo.scorelegacy.api.IUpgradeWrapper;
import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class ContentsFilteredUpgradeContainer<W extends IUpgradeWrapper> extends UpgradeContainerBase<W, ContentsFilteredUpgradeContainer<W>> {
    public ContentsFilteredUpgradeContainer(EntityPlayer player, int upgradeContainerId, W wrapper, UpgradeContainerType<W, ContentsFilteredUpgradeContainer<W>> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
