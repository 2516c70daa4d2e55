// Replacement for the absent library mod com.midezo.scorelegacy: jukebox upgrade tab container (registration only).
package com.midezo.scorelegacy.upgrades.jukebox;

import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;

import net.minecraft.entity.player.EntityPlayer;

public class JukeboxUpgradeContainer extends UpgradeContainerBase<JukeboxUpgradeWrapper, JukeboxUpgradeContainer> {
    public JukeboxUpgradeContainer(EntityPlayer player, int upgradeContainerId, JukeboxUpgradeWrapper wrapper, UpgradeContainerType<JukeboxUpgradeWrapper, JukeboxUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
    }
}
