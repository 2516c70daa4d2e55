// Replacement for the absent library mod com.midezo.scorelegacy: the storage container: storage, player and upgrade slots plus upgrade tabs.
package com.midezo.scorelegacy.common.gui;

import com.midezo.scorelegacy.api.IStorageWrapper;
import com.midezo.scorelegacy.api.IUpgradeItem;
import com.midezo.scorelegacy.api.IUpgradeWrapper;
import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.scorelegacy.inventory.UpgradeHandler;
import com.midezo.scorelegacy.settings.memory.MemorySettingsCategory;
import com.midezo.scorelegacy.settings.nosort.NoSortSettingsCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.SlotItemHandler;

public abstract class StorageContainerBase extends Container {
    protected final EntityPlayer player;
    protected final IStorageWrapper storageWrapper;
    private final int storageSlots;
    private final int playerSlotsEnd;
    private final int upgradeSlotsEnd;
    private final Map<Integer, UpgradeContainerBase<?, ?>> upgradeContainers = new LinkedHashMap<>();

    protected StorageContainerBase(EntityPlayer player, IStorageWrapper storageWrapper, int storageItemSlot) {
        this.player = player;
        this.storageWrapper = storageWrapper;
        InventoryHandler inventory = storageWrapper.getInventoryHandler();
        storageSlots = inventory.getSlots();
        for (int slot = 0; slot < storageSlots; slot++) {
            int[] position = getStorageSlotPosition(slot);
            func_75146_a(new SlotItemHandler(inventory, slot, position[0], position[1]));
        }
        int y = 31 + getStorageInventoryHeight();
        for (int slot = 9; slot < 36; slot++) {
            func_75146_a(new Slot(player.field_71071_by, slot, 8 + slot % 9 * 18, y + (slot / 9 - 1) * 18));
        }
        for (int slot = 0; slot < 9; slot++) {
            func_75146_a(new Slot(player.field_71071_by, slot, 8 + slot * 18, y + 58));
        }
        playerSlotsEnd = field_75151_b.size();
        UpgradeHandler upgrades = storageWrapper.getUpgradeHandler();
        for (int slot = 0; slot < upgrades.getSlots(); slot++) {
            func_75146_a(new SlotItemHandler(upgrades, slot, -22, 8 + slot * 18));
        }
        upgradeSlotsEnd = field_75151_b.size();
        upgrades.getSlotWrappers().forEach((slot, wrapper) -> {
            UpgradeContainerType<?, ?> type = UpgradeContainerRegistry.getContainerType(upgrades.getStackInSlot(slot).func_77973_b());
            if (type != null && !wrapper.hideSettingsTab()) {
                UpgradeContainerBase<?, ?> container = createUpgradeContainer(type, slot, wrapper);
                upgradeContainers.put(slot, container);
                container.getSlots().forEach(this::func_75146_a);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <W extends IUpgradeWrapper, C extends UpgradeContainerBase<W, C>> C createUpgradeContainer(UpgradeContainerType<W, C> type, int slot, IUpgradeWrapper wrapper) {
        return type.create(player, slot, (W) wrapper);
    }

    /** A button of the storage screen, sent as vanilla's container-button packet: 0 opens the settings, 1 sorts. */
    public boolean func_75140_a(EntityPlayer playerIn, int id) {
        if (id == 0 && playerIn instanceof EntityPlayerMP) {
            openSettingsGui((EntityPlayerMP) playerIn);
        } else if (id == 1) {
            storageWrapper.sort();
        }
        return id == 0 || id == 1;
    }

    public IStorageWrapper getStorageWrapper() {
        return storageWrapper;
    }

    public Map<Integer, UpgradeContainerBase<?, ?>> getUpgradeContainers() {
        return upgradeContainers;
    }

    public abstract BlockPos getStorageBlockPos();

    public abstract String getStorageTitle();

    protected abstract void openGuiAgain(EntityPlayerMP player);

    protected abstract void openSettingsGui(EntityPlayerMP player);

    protected int[] getStorageSlotPosition(int slotIndex) {
        return new int[] {8 + slotIndex % 9 * 18, 18 + slotIndex / 9 * 18};
    }

    public int getStorageInventoryHeight() {
        return (storageWrapper.getNumberOfInventorySlots() + 8) / 9 * 18;
    }

    public List<Integer> getSlotOverlayColors(int slot) {
        List<Integer> colors = new ArrayList<>();
        MemorySettingsCategory memory = storageWrapper.getSettingsHandler().getTypeCategory(MemorySettingsCategory.class);
        NoSortSettingsCategory noSort = storageWrapper.getSettingsHandler().getTypeCategory(NoSortSettingsCategory.class);
        if (memory != null && memory.isSlotSelected(slot)) {
            colors.add(0x50FFFFFF);
        }
        if (noSort != null && noSort.isSlotSelected(slot)) {
            colors.add(0x50AA0000);
        }
        return colors;
    }

    /** Puts the stack into the given slots, matching stacks first, then empty ones; returns what is left. */
    private static ItemStack merge(ItemStack stack, List<Slot> slots) {
        ItemStack rest = stack.func_77946_l();
        for (int pass = 0; pass < 2; pass++) {
            for (Slot slot : slots) {
                ItemStack current = slot.func_75211_c();
                if (rest.func_190926_b()) {
                    return rest;
                }
                if (pass == 0 ? ItemHandlerHelper.canItemStacksStack(current, rest) : current.func_190926_b() && slot.func_75214_a(rest)) {
                    int added = Math.min(rest.func_190916_E(), Math.min(slot.getItemStackLimit(rest), rest.func_77976_d()) - current.func_190916_E());
                    if (added > 0) {
                        slot.func_75215_d(ItemHandlerHelper.copyStackWithSize(rest, current.func_190916_E() + added));
                        rest.func_190918_g(added);
                    }
                }
            }
        }
        return rest;
    }

    /** A click on a filter slot sets a one-item copy of the carried stack, or clears it with an empty hand; the carried stack stays. */
    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer playerIn) {
        if (slotId < 0 || slotId >= field_75151_b.size() || !(field_75151_b.get(slotId) instanceof FilterSlotItemHandler)) {
            return super.func_184996_a(slotId, dragType, clickType, playerIn);
        }
        if (clickType == ClickType.PICKUP) {
            ItemStack carried = playerIn.field_71071_by.func_70445_o();
            field_75151_b.get(slotId).func_75215_d(carried.func_190926_b() ? ItemStack.field_190927_a : ItemHandlerHelper.copyStackWithSize(carried, 1));
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        if (index < 0 || index >= field_75151_b.size() || field_75151_b.get(index).func_75211_c().func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        Slot slot = field_75151_b.get(index);
        ItemStack stack = slot.func_75211_c();
        List<Slot> playerSlots = new ArrayList<>(field_75151_b.subList(storageSlots, playerSlotsEnd));
        Collections.reverse(playerSlots);
        if (index < storageSlots) {
            InventoryHandler inventory = storageWrapper.getInventoryHandler();
            ItemStack available = inventory.extractItem(index, stack.func_77976_d(), true);
            int moved = available.func_190916_E() - merge(available, playerSlots).func_190916_E();
            if (moved <= 0) {
                return ItemStack.field_190927_a;
            }
            inventory.extractItem(index, moved, false);
            return ItemHandlerHelper.copyStackWithSize(available, moved);
        }
        ItemStack rest = stack;
        boolean upgradesChanged = index >= playerSlotsEnd && index < upgradeSlotsEnd;
        if (index < playerSlotsEnd) {
            for (UpgradeContainerBase<?, ?> container : upgradeContainers.values()) {
                if (container.isOpen()) {
                    rest = merge(rest, container.getSlots());
                }
            }
            if (rest.func_190916_E() == stack.func_190916_E() && stack.func_77973_b() instanceof IUpgradeItem) {
                rest = ItemHandlerHelper.insertItem(storageWrapper.getUpgradeHandler(), rest, false);
                upgradesChanged = rest.func_190916_E() != stack.func_190916_E();
            }
            if (rest.func_190916_E() == stack.func_190916_E()) {
                rest = storageWrapper.getInventoryForUpgradeProcessing().insertItem(rest, false);
            }
        } else {
            rest = merge(stack, playerSlots);
        }
        int moved = stack.func_190916_E() - rest.func_190916_E();
        if (moved <= 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack result = ItemHandlerHelper.copyStackWithSize(stack, moved);
        slot.func_75215_d(rest.func_190926_b() ? ItemStack.field_190927_a : rest);
        if (upgradesChanged && playerIn instanceof EntityPlayerMP && playerIn.field_71070_bA == this) {
            openGuiAgain((EntityPlayerMP) playerIn);
        }
        return result;
    }
}
