/*
 * Turns a GUI id and block coordinates into a server container or a client screen. The ids select
 * the decoration table, storage, or storage settings. Limited barrels get subclasses with their
 * own layout. The client builds the same container and wraps it through the proxy, so both sides
 * pick the same container type for a given id and tile.
 */
package com.midezo.sstoragelegacy.common.gui;

import com.midezo.sstoragelegacy.SophisticatedStorageLegacy;
import com.midezo.sstoragelegacy.block.DecorationTableTileEntity;
import com.midezo.sstoragelegacy.block.LimitedBarrelTileEntity;
import com.midezo.sstoragelegacy.block.StorageTileEntity;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class GuiHandler implements IGuiHandler {
    /**
     * These ids are shared by the open helpers and both handler methods, and each must stay
     * distinct.
     */
    public static final int STORAGE = 0;
    public static final int STORAGE_SETTINGS = 1;
    public static final int DECORATION_TABLE = 2;

    /**
     * Passes the block position as the x, y, z arguments that getServerGuiElement reads back.
     */
    public static void openStorage(EntityPlayer player, BlockPos pos) {
        player.openGui(SophisticatedStorageLegacy.instance, STORAGE, player.field_70170_p,
                pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    public static void openStorageSettings(EntityPlayer player, BlockPos pos) {
        player.openGui(SophisticatedStorageLegacy.instance, STORAGE_SETTINGS, player.field_70170_p,
                pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    @Nullable
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        // The decoration table is checked first because it is not a StorageTileEntity. Any other
        // id, or a tile that is not storage, yields null.
        if (id == DECORATION_TABLE && te instanceof DecorationTableTileEntity) {
            return new DecorationTableContainer(player, (DecorationTableTileEntity) te);
        }
        if (!(te instanceof StorageTileEntity)) {
            return null;
        }
        if (id == STORAGE) {
            // LimitedBarrelTileEntity is also a StorageTileEntity, so it must be tested before
            // falling back to the general container.
            return te instanceof LimitedBarrelTileEntity
                    ? new LimitedBarrelContainer(player, (LimitedBarrelTileEntity) te)
                    : new StorageBlockContainer(player, (StorageTileEntity) te);
        } else if (id == STORAGE_SETTINGS) {
            return te instanceof LimitedBarrelTileEntity
                    ? new LimitedBarrelSettingsContainer(player, (LimitedBarrelTileEntity) te)
                    : new StorageBlockSettingsContainer(player, (StorageTileEntity) te);
        }
        return null;
    }

    @Nullable
    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // Reuses the server lookup, so a client screen exists only when a matching container can
        // be built.
        Object container = getServerGuiElement(id, player, world, x, y, z);
        return container == null ? null : SophisticatedStorageLegacy.proxy.createGui(container);
    }
}
