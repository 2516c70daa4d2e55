/*
 * Storage container for limited barrels. It replaces the standard slot grid with the barrel
 * layout, sized by the barrel's slot count, and uses that layout's fixed storage area height. Slot
 * overlay colours are turned off by returning an empty list.
 */
package com.midezo.sstoragelegacy.common.gui;

import com.midezo.sstoragelegacy.block.LimitedBarrelTileEntity;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

public class LimitedBarrelContainer extends StorageBlockContainer {
    public LimitedBarrelContainer(EntityPlayer player, LimitedBarrelTileEntity tile) {
        super(player, tile);
    }

    @Override
    protected int[] getStorageSlotPosition(int slotIndex) {
        return LimitedBarrelLayout.getSlotPosition(slotIndex, this.getStorageWrapper().getNumberOfInventorySlots());
    }

    @Override
    public int getStorageInventoryHeight() {
        return LimitedBarrelLayout.STORAGE_SLOTS_HEIGHT;
    }

    @Override
    public List<Integer> getSlotOverlayColors(int slot) {
        return Collections.emptyList();
    }
}
