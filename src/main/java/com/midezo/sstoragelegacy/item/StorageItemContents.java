/*
 * Moves items into a storage block that is carried as an item stack. insert rebuilds a detached
 * tile from the storage stack and pushes a copy of the incoming stack through the tile's
 * input/output handler. It writes the tile back to the stack only when a real insert changed the
 * count. tryStash covers two directions, carried storage into a slot's items or carried items into
 * storage in the slot, and skips output slots. In each direction it first simulates with insert to
 * measure what fits.
 */
package com.midezo.sstoragelegacy.item;

import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.StorageTileEntity;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.inventory.SlotCrafting;
import net.minecraft.inventory.SlotFurnaceOutput;
import net.minecraft.inventory.SlotMerchantResult;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Helpers for inserting items into storage blocks that are held as item stacks.
 */
public final class StorageItemContents {
    private StorageItemContents() {
    }

    /**
     * Only a ShulkerBoxItem whose func_190916_E count is exactly 1 qualifies as a stash target.
     */
    public static boolean isStashStorage(ItemStack stack) {
        return stack.func_77973_b() instanceof ShulkerBoxItem && stack.func_190916_E() == 1;
    }

    /**
     * Returns what did not fit. The input stack comes back unchanged when it is empty by
     * func_190926_b, or when the storage stack's block is not a StorageBlockBase.
     */
    public static ItemStack insert(ItemStack storageStack, ItemStack stack, boolean simulate) {
        Block block = Block.func_149634_a(storageStack.func_77973_b());
        if (stack.func_190926_b() || !(block instanceof StorageBlockBase)) {
            return stack;
        }

        StorageTileEntity tile = ((StorageBlockBase) block).createDetachedTile(storageStack);
        IItemHandler inventory = tile.getStorageWrapper().getInventoryForInputOutput();
        // A copy is inserted so the caller's stack is not consumed; callers compare counts to see
        // how much moved.
        ItemStack remaining = ItemHandlerHelper.insertItem(inventory, stack.func_77946_l(), simulate);
        // Writing back is skipped in simulation and when nothing was taken, so the storage stack's
        // data is left as it was.
        if (!simulate && remaining.func_190916_E() != stack.func_190916_E()) {
            tile.writeToStack(storageStack, true);
        }
        return remaining;
    }

    public static boolean tryStash(Slot slot, EntityPlayer player, boolean simulate) {
        ItemStack carried = player.field_71071_by.func_70445_o();
        ItemStack slotStack = slot.func_75211_c();

        if (isStashStorage(carried) && !slotStack.func_190926_b() && slot.func_82869_a(player) && !isOutputSlot(slot)) {
            // Example: with 64 items in the slot and room for 40, the simulated insert leaves 24,
            // so inserted is 40. Those 40 are then taken from the slot and inserted for real.
            int inserted = slotStack.func_190916_E() - insert(carried, slotStack, true).func_190916_E();
            if (inserted <= 0) {
                return false;
            }
            if (!simulate) {
                ItemStack removed = slot.func_75209_a(inserted);
                insert(carried, removed, false);
                slot.func_75218_e();
            }
            return true;
        }

        // Second direction: the slot holds the storage and the player's carried stack is pushed
        // into it.
        if (isStashStorage(slotStack) && !carried.func_190926_b() && !isOutputSlot(slot)) {
            ItemStack remaining = insert(slotStack, carried, simulate);
            if (remaining.func_190916_E() == carried.func_190916_E()) {
                return false;
            }
            if (!simulate) {
                // The carried stack is replaced by the leftover. The slot is then set again with
                // slotStack, whose data insert rewrote.
                player.field_71071_by.func_70437_b(remaining);
                slot.func_75215_d(slotStack);
            }
            return true;
        }

        return false;
    }

    private static boolean isOutputSlot(Slot slot) {
        return slot instanceof SlotCrafting
                || slot instanceof SlotFurnaceOutput
                || slot instanceof SlotMerchantResult;
    }
}
