/*
 * Wraps a storage's automation handler so that an insert is refused unless the stack can stack
 * with something already held by the inventory handler. Reads, extraction and slot limits pass
 * straight through to the delegate. isItemValid uses the same check, so a caller that tests
 * validity first sees the same rule as one that just inserts.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.scorelegacy.util.IItemHandlerSimpleInserter;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Input and output of a locked storage. Only items the storage already holds are accepted, so they
 * top up their stacks or, failing that, fill empty slots. Everything else goes to the delegate.
 */
public class LockedInputHandler implements IItemHandlerSimpleInserter {
    private final IItemHandlerSimpleInserter delegate;
    private final InventoryHandler inventoryHandler;

    public LockedInputHandler(IItemHandlerSimpleInserter delegate, InventoryHandler inventoryHandler) {
        this.delegate = delegate;
        this.inventoryHandler = inventoryHandler;
    }

    public IItemHandlerSimpleInserter getDelegate() {
        return delegate;
    }

    /**
     * Scans every slot of the inventory handler, not the delegate, and returns true on the first
     * stack that canItemStacksStack accepts. That helper never matches an empty stack, so an empty
     * storage rejects everything.
     */
    private boolean isStored(ItemStack stack) {
        for (int slot = 0; slot < inventoryHandler.getSlots(); slot++) {
            if (ItemHandlerHelper.canItemStacksStack(inventoryHandler.getStackInSlot(slot), stack)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getSlots() {
        return delegate.getSlots();
    }

    @Nonnull
    @Override
    public ItemStack getStackInSlot(int slot) {
        return delegate.getStackInSlot(slot);
    }

    @Nonnull
    @Override
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        // An empty or unknown stack comes back unchanged, which callers read as nothing inserted.
        return stack.func_190926_b() || !isStored(stack) ? stack : delegate.insertItem(slot, stack, simulate);
    }

    @Nonnull
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return delegate.extractItem(slot, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return delegate.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
        return isStored(stack) && delegate.isItemValid(slot, stack);
    }
}
