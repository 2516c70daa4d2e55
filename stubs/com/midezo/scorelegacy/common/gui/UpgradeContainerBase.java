// Replacement for the absent library mod com.midezo.scorelegacy: the server part of an upgrade's tab in the storage container.
package com.midezo.scorelegacy.common.gui;

import com.midezo.scorelegacy.api.IUpgradeWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public abstract class UpgradeContainerBase<W extends IUpgradeWrapper, C extends UpgradeContainerBase<W, C>> {
    protected final EntityPlayer player;
    protected final int upgradeContainerId;
    protected final W upgradeWrapper;
    protected final UpgradeContainerType<W, C> type;
    protected final List<Slot> slots = new ArrayList<>();
    private boolean isOpen = false;

    protected UpgradeContainerBase(EntityPlayer player, int upgradeContainerId, W upgradeWrapper, UpgradeContainerType<W, C> type) {
        this.player = player;
        this.upgradeContainerId = upgradeContainerId;
        this.upgradeWrapper = upgradeWrapper;
        this.type = type;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public ItemStack getUpgradeStack() {
        return upgradeWrapper.getUpgradeStack();
    }

    public UpgradeContainerType<W, C> getType() {
        return type;
    }

    /** Hands client-side changes to the server part; the single-process host delivers them directly. */
    public void sendDataToServer(Supplier<NBTTagCompound> supplier) {
        handleMessage(supplier.get());
    }

    public void handleMessage(NBTTagCompound data) {
    }
}
