/*
 * Settings screen container for a storage tile; it hands the tile's storage wrapper to the
 * settings base class. It stays valid only while the tile is still valid, still present in the
 * world at its position, and within 8 blocks of the player. Returning to storage reopens the main
 * storage GUI through GuiHandler.
 */
package com.midezo.sstoragelegacy.common.gui;

import com.midezo.scorelegacy.common.gui.SettingsContainerBase;
import com.midezo.sstoragelegacy.block.StorageTileEntity;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class StorageBlockSettingsContainer extends SettingsContainerBase {
    private final StorageTileEntity tile;

    public StorageBlockSettingsContainer(EntityPlayer player, StorageTileEntity tile) {
        super(player, tile.getStorageWrapper());
        this.tile = tile;
    }

    public StorageTileEntity getTile() {
        return tile;
    }

    @Override
    public boolean func_75145_c(@Nonnull EntityPlayer player) {
        // Same check as StorageBlockContainer. This container never calls startOpen or stopOpen on
        // the tile.
        return !tile.func_145837_r() && tile.func_145831_w().func_175625_s(tile.func_174877_v()) == tile
                && player.func_70092_e(tile.func_174877_v().func_177958_n() + 0.5D,
                tile.func_174877_v().func_177956_o() + 0.5D, tile.func_174877_v().func_177952_p() + 0.5D) <= 64D;
    }

    @Override
    public String getStorageTitle() {
        return tile.func_145748_c_().func_150254_d().trim();
    }

    @Override
    protected void openStorageGuiAgain(EntityPlayerMP playerMP) {
        GuiHandler.openStorage(playerMP, tile.func_174877_v());
    }
}
