// Replacement for the absent library mod com.midezo.scorelegacy: the settings container: storage slots that toggle per-slot settings.
package com.midezo.scorelegacy.common.gui;

import com.midezo.scorelegacy.api.IStorageWrapper;
import com.midezo.scorelegacy.settings.ISettingsCategory;
import com.midezo.scorelegacy.settings.SlotSettingsCategory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public abstract class SettingsContainerBase extends Container {
    protected final EntityPlayer player;
    protected final IStorageWrapper storageWrapper;
    private String activeCategory = "memory";

    protected SettingsContainerBase(EntityPlayer player, IStorageWrapper storageWrapper) {
        this.player = player;
        this.storageWrapper = storageWrapper;
        for (int slot = 0; slot < getNumberOfSlots(); slot++) {
            int[] position = getStorageSlotPosition(slot);
            func_75146_a(new SlotItemHandler(storageWrapper.getInventoryHandler(), slot, position[0], position[1]) {
                @Override
                public boolean func_82869_a(EntityPlayer playerIn) {
                    return false;
                }

                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return false;
                }
            });
        }
    }

    public abstract String getStorageTitle();

    protected abstract void openStorageGuiAgain(EntityPlayerMP player);

    protected int[] getStorageSlotPosition(int slot) {
        return new int[] {8 + slot % 9 * 18, 18 + slot / 9 * 18};
    }

    public int getStorageInventoryHeight() {
        return (getNumberOfSlots() + 8) / 9 * 18;
    }

    public boolean isSettingsCategoryDisabled(String categoryName) {
        return false;
    }

    public IStorageWrapper getStorageWrapper() {
        return storageWrapper;
    }

    public int getNumberOfSlots() {
        return storageWrapper.getNumberOfInventorySlots();
    }

    public List<String> getCategoryNames() {
        List<String> names = new ArrayList<>();
        for (String name : storageWrapper.getSettingsHandler().getCategories().keySet()) {
            if (!isSettingsCategoryDisabled(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** A button of the settings screen, sent as vanilla's container-button packet: 0 goes back to the storage. */
    public boolean func_75140_a(EntityPlayer playerIn, int id) {
        if (id == 0 && playerIn instanceof EntityPlayerMP) {
            openStorageGuiAgain((EntityPlayerMP) playerIn);
        }
        return id == 0;
    }

    /** A click on a storage slot toggles that slot in the active category. */
    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer playerIn) {
        ISettingsCategory category = storageWrapper.getSettingsHandler().getCategories().get(activeCategory);
        if (slotId >= 0 && slotId < getNumberOfSlots() && category instanceof SlotSettingsCategory && getCategoryNames().contains(activeCategory)) {
            ((SlotSettingsCategory) category).toggleSlot(slotId);
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        return ItemStack.field_190927_a;
    }
}
