/*
 * Main storage screen container bound to a single storage tile; the base class handles the
 * inventory through the tile's storage wrapper. It tells the tile when a player starts and stops
 * viewing, and func_75134_a balances the constructor's startOpen. Requests to reopen the screen or
 * to open settings go back through GuiHandler at the tile's position.
 */
package com.midezo.sstoragelegacy.common.gui;

import com.midezo.scorelegacy.common.gui.StorageContainerBase;
import com.midezo.sstoragelegacy.block.StorageTileEntity;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;

public class StorageBlockContainer extends StorageContainerBase {
    private final StorageTileEntity tile;

    public StorageBlockContainer(EntityPlayer player, StorageTileEntity tile) {
        super(player, tile.getStorageWrapper(), -1);
        this.tile = tile;
        // Registered as the last step of construction; func_75134_a calls stopOpen to balance it.
        tile.startOpen(player);
    }

    public StorageTileEntity getTile() {
        return tile;
    }

    @Override
    public boolean func_75145_c(@Nonnull EntityPlayer player) {
        // Checks that the tile is valid and within 8-block reach, and also that the world still
        // holds this exact tile at its position. If the block is replaced, the screen closes.
        return !tile.func_145837_r() && tile.func_145831_w().func_175625_s(tile.func_174877_v()) == tile
                && player.func_70092_e(tile.func_174877_v().func_177958_n() + 0.5D,
                tile.func_174877_v().func_177956_o() + 0.5D, tile.func_174877_v().func_177952_p() + 0.5D) <= 64D;
    }

    @Override
    public BlockPos getStorageBlockPos() {
        return tile.func_174877_v();
    }

    @Override
    public String getStorageTitle() {
        return tile.func_145748_c_().func_150254_d().trim();
    }

    @Override
    protected void openGuiAgain(EntityPlayerMP playerMP) {
        GuiHandler.openStorage(playerMP, tile.func_174877_v());
    }

    @Override
    protected void openSettingsGui(EntityPlayerMP playerMP) {
        GuiHandler.openStorageSettings(playerMP, tile.func_174877_v());
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        // Runs the base close first, then tells the tile this player stopped viewing.
        super.func_75134_a(player);
        tile.stopOpen(player);
    }
}
