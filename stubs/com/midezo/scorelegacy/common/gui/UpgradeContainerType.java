// Replacement for the absent library mod com.midezo.scorelegacy: builds the container part of an upgrade's tab.
package com.midezo.scorelegacy.common.gui;

import com.midezo.scorelegacy.api.IUpgradeWrapper;

import net.minecraft.entity.player.EntityPlayer;

public class UpgradeContainerType<W extends IUpgradeWrapper, C extends UpgradeContainerBase<W, C>> {
    public interface ContainerFactory<W extends IUpgradeWrapper, C extends UpgradeContainerBase<W, C>> {
        C create(EntityPlayer player, int upgradeContainerId, W wrapper, UpgradeContainerType<W, C> type);
    }

    private final ContainerFactory<W, C> factory;

    public UpgradeContainerType(ContainerFactory<W, C> factory) {
        this.factory = factory;
    }

    public C create(EntityPlayer player, int upgradeContainerId, W wrapper) {
        return factory.create(player, upgradeContainerId, wrapper, this);
    }
}
