/*
 * Settings screen for limited barrels. It places storage slots with the same barrel layout as the
 * main barrel screen and turns off the item_display and no_sort categories, leaving every other
 * category to the base class.
 */
package com.midezo.sstoragelegacy.common.gui;

import com.midezo.sstoragelegacy.block.LimitedBarrelTileEntity;

import net.minecraft.entity.player.EntityPlayer;

public class LimitedBarrelSettingsContainer extends StorageBlockSettingsContainer {
    public LimitedBarrelSettingsContainer(EntityPlayer player, LimitedBarrelTileEntity tile) {
        super(player, tile);
    }

    @Override
    protected int[] getStorageSlotPosition(int slot) {
        return LimitedBarrelLayout.getSlotPosition(slot, this.getStorageWrapper().getNumberOfInventorySlots());
    }

    @Override
    public int getStorageInventoryHeight() {
        return LimitedBarrelLayout.STORAGE_SLOTS_HEIGHT;
    }

    @Override
    public boolean isSettingsCategoryDisabled(String categoryName) {
        return categoryName.equals("item_display") || categoryName.equals("no_sort");
    }
}
