/*
 * Lays out the decoration table screen and moves stacks between its slots and the player inventory
 * on shift-click. The screen has seven decoration slots, three dye slots, a storage slot, a result
 * slot and 36 player slots. The result slot stores nothing itself: it shows the tile's computed
 * result, and taking that result consumes ingredients and one storage block on the server. Slot
 * indices follow the order in which the constructor adds slots, and the constants below depend on
 * that order.
 */
package com.midezo.sstoragelegacy.common.gui;

import com.midezo.sstoragelegacy.block.DecorationTableTileEntity;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class DecorationTableContainer extends Container {
    /**
     * Extra vertical gap added between decoration slots in both columns.
     */
    public static final int DECORATION_SLOT_PADDING = 12;
    /**
     * Container indices are 0–6 for decoration slots, 7–9 for dyes, 10 for storage, 11 for the
     * result and 12 onward for the player; reordering the constructor breaks these.
     */
    public static final int FIRST_DYE_SLOT = 7;
    public static final int STORAGE_SLOT = 10;
    public static final int RESULT_SLOT = STORAGE_SLOT + 1;
    public static final int FIRST_PLAYER_SLOT = RESULT_SLOT + 1;

    private final DecorationTableTileEntity tile;
    private final Slot resultSlot;
    private final Slot storageSlot;

    public DecorationTableContainer(EntityPlayer player, DecorationTableTileEntity tile) {
        this.tile = tile;
        ItemStackHandler blocks = tile.getDecorativeBlocks();
        // The left column holds four slots 30 pixels apart, at y 17, 47, 77 and 107.
        int y = 17;
        for (int i = 0; i < 4; i++) {
            this.func_75146_a(new SlotItemHandler(blocks, i, 8, y));
            y += 30;
        }

        // The right column starts at y 47 (17+18+12) and holds slots at 47, 77 and 107. The last
        // step adds only 18, so y ends at 125.
        y = 17 + 18 + DECORATION_SLOT_PADDING;
        for (int i = 4; i < 7; i++) {
            this.func_75146_a(new SlotItemHandler(blocks, i, 56, y));
            y += 18 + (i < 6 ? DECORATION_SLOT_PADDING : 0);
        }

        int dyeX = 100;
        for (int i = 0; i < 3; i++) {
            this.func_75146_a(new SlotItemHandler(tile.getDyes(), i, dyeX + i * 18, 17));
        }
        // Takes the y of container slot 3 (left column bottom, y 107), so the storage slot must be
        // added after the decoration loops.
        this.storageSlot = this.func_75146_a(new SlotItemHandler(tile.getStorageBlock(), 0, dyeX, this.func_75139_a(3).field_75221_f));
        this.resultSlot = this.func_75146_a(new ResultSlot(dyeX + 36, this.storageSlot.field_75221_f));

        // The player grid starts at y 139 (125 + 14). Inventory indices 9–35 form the three rows,
        // and the hotbar (0–8) sits 4 pixels below them.
        int playerY = y + 14;
        InventoryPlayer inventory = player.field_71071_by;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.func_75146_a(new Slot(inventory, column + row * 9 + 9, 45 + column * 18, playerY + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.func_75146_a(new Slot(inventory, column, 45 + column * 18, playerY + 54 + 4));
        }
    }

    public DecorationTableTileEntity getTile() {
        return tile;
    }

    public Slot getResultSlot() {
        return resultSlot;
    }

    public Slot getStorageSlot() {
        return storageSlot;
    }

    @Override
    public boolean func_75145_c(@Nonnull EntityPlayer player) {
        // The screen stays open only while the tile is valid and the player is within 8 blocks of
        // the block centre (squared distance 64).
        return !tile.func_145837_r() && player.func_70092_e(tile.func_174877_v().func_177958_n() + 0.5D,
                tile.func_174877_v().func_177956_o() + 0.5D, tile.func_174877_v().func_177952_p() + 0.5D) <= 64D;
    }

    @Override
    @Nonnull
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = this.field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) {
            return ItemStack.field_190927_a;
        }
        ItemStack slotStack = slot.func_75211_c();
        ItemStack copy = slotStack.func_77946_l();

        // Player slots move into the table. Table slots, other than the result, merge into player
        // slots starting from the end.
        if (index >= FIRST_PLAYER_SLOT) {
            if (!quickMoveIntoDecorationTable(slotStack)) {
                return ItemStack.field_190927_a;
            }
        } else if (index == RESULT_SLOT) {
            // The result moves only if the slot allows taking it and the merge succeeds. It then
            // returns early, skipping the empty-slot and refresh steps below.
            if (!this.resultSlot.func_82869_a(player) || !this.func_75135_a(slotStack, FIRST_PLAYER_SLOT, this.field_75151_b.size(), true)) {
                return ItemStack.field_190927_a;
            }
            this.resultSlot.func_190901_a(player, copy);
            return copy;
        } else if (!this.func_75135_a(slotStack, FIRST_PLAYER_SLOT, this.field_75151_b.size(), true)) {
            return ItemStack.field_190927_a;
        }

        if (slotStack.func_190926_b()) {
            slot.func_75215_d(ItemStack.field_190927_a);
        } else {
            slot.func_75218_e();
        }
        // An unchanged count means nothing moved, and returning an empty stack reports that.
        if (copy.func_190916_E() == slotStack.func_190916_E()) {
            return ItemStack.field_190927_a;
        }
        // The ingredients changed, so the tile recomputes its result.
        this.tile.updateResultAndMarkDirty();
        return copy;
    }

    /**
     * Picks one target range, using the first handler that accepts the stack: decoration (checked
     * at index 0 only), then any dye slot, then storage. A stack that none of them accept is not
     * moved.
     */
    private boolean quickMoveIntoDecorationTable(ItemStack slotStack) {
        if (this.tile.getDecorativeBlocks().isItemValid(0, slotStack)) {
            return this.func_75135_a(slotStack, 0, FIRST_DYE_SLOT, false);
        } else if (isDye(slotStack)) {
            return this.func_75135_a(slotStack, FIRST_DYE_SLOT, STORAGE_SLOT, false);
        } else if (this.tile.getStorageBlock().isItemValid(0, slotStack)) {
            return this.func_75135_a(slotStack, STORAGE_SLOT, RESULT_SLOT, false);
        }
        return false;
    }

    private boolean isDye(ItemStack stack) {
        for (int dye = 0; dye < 3; dye++) {
            if (this.tile.getDyes().isItemValid(dye, stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes no stack of its own: reads go straight to tile.getResult(), and func_70298_a returns a
     * copy capped at count without changing the tile's result.
     */
    private class ResultSlot extends Slot {
        ResultSlot(int x, int y) {
            super(new InventoryBasic("result", false, 1) {
                @Override
                @Nonnull
                public ItemStack func_70301_a(int index) {
                    return tile.getResult();
                }

                @Override
                @Nonnull
                public ItemStack func_70298_a(int index, int count) {
                    ItemStack result = tile.getResult();
                    if (result.func_190926_b()) {
                        return ItemStack.field_190927_a;
                    }
                    ItemStack taken = result.func_77946_l();
                    taken.func_190920_e(Math.min(count, result.func_190916_E()));
                    return taken;
                }
            }, 0, x, y);
        }

        @Override
        public boolean func_75214_a(@Nonnull ItemStack stack) {
            return false;
        }

        @Override
        public boolean func_82869_a(EntityPlayer player) {
            // The result can be taken only while it is non-empty and the tile reports no missing
            // dyes.
            return !tile.getResult().func_190926_b() && tile.getMissingDyes().isEmpty();
        }

        @Override
        @Nonnull
        public ItemStack func_190901_a(EntityPlayer player, @Nonnull ItemStack stack) {
            // Consumption runs only where field_72995_K is false, so the client never spends
            // ingredients.
            if (!player.field_70170_p.field_72995_K) {
                tile.consumeIngredientsOnCraft();
                tile.getStorageBlock().extractItem(0, 1, false);
            }
            return super.func_190901_a(player, stack);
        }
    }
}
