package com.midezo.sstoragelegacy.block;

import com.midezo.scorelegacy.inventory.InventoryHandler;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Barrel with one to four big slots, used from its front: right-click deposits into the slot aimed
 * at, left-click takes from it, and dye colours a slot.
 */
public class LimitedBarrelTileEntity extends BarrelTileEntity {
    private static final String SLOT_COLOR_TAG = "slotColor";
    /**
     * A dye colour per slot; null means undyed.
     */
    private final EnumDyeColor[] slotColors = new EnumDyeColor[4];

    @Override
    public int getBaseStackSizeMultiplier() {
        Block block = func_145838_q();
        return block instanceof LimitedBarrelBlock ? ((LimitedBarrelBlock) block).getBaseStackSizeMultiplier() : 1;
    }

    /**
     * Locked limited barrels only take items into slots that hold them or remember them.
     */
    @Override
    public boolean allowsEmptySlotsMatchingItemInsertsWhenLocked() {
        return false;
    }

    /**
     * Puts what the hand holds into the slot, under the storage's rules. True if anything went in.
     */
    public boolean depositItem(EntityPlayer player, EnumHand hand, ItemStack held, int slot) {
        if (held.func_190926_b()) {
            return false;
        }
        ItemStack remaining = getStorageWrapper().getInventoryHandler().insertItem(slot, held, false);
        if (remaining.func_190916_E() == held.func_190916_E()) {
            return false;
        }
        player.func_184611_a(hand, remaining);
        return true;
    }

    /**
     * Gives the player a stack from the slot, or a single item while sneaking.
     */
    public boolean tryToTakeItem(EntityPlayer player, int slot) {
        InventoryHandler inventory = getStorageWrapper().getInventoryHandler();
        ItemStack stack = inventory.getStackInSlot(slot);
        if (stack.func_190926_b()) {
            return false;
        }
        ItemStack taken = inventory.extractItem(slot, player.func_70093_af() ? 1 : stack.func_77976_d(), false);
        if (taken.func_190926_b()) {
            return false;
        }
        ItemHandlerHelper.giveItemToPlayer(player, taken);
        return true;
    }

    /**
     * Colours one slot, or every slot with all set, using up one dye. False when nothing changes.
     */
    public boolean applyDye(int slot, ItemStack dye, EnumDyeColor color, boolean all) {
        int last = all ? Math.min(slotColors.length, getStorageWrapper().getNumberOfInventorySlots()) - 1 : slot;
        boolean changed = false;
        for (int i = all ? 0 : slot; i <= last; i++) {
            if (slotColors[i] != color) {
                slotColors[i] = color;
                changed = true;
            }
        }
        if (!changed) {
            return false;
        }
        dye.func_190918_g(1);
        func_70296_d();
        notifyClients();
        return true;
    }

    @Override
    protected void writeExtraSyncData(NBTTagCompound tag) {
        super.writeExtraSyncData(tag);
        for (int i = 0; i < slotColors.length; i++) {
            if (slotColors[i] != null) {
                tag.func_74768_a(SLOT_COLOR_TAG + i, slotColors[i].func_176765_a());
            }
        }
    }

    @Override
    protected void readExtraSyncData(NBTTagCompound tag) {
        super.readExtraSyncData(tag);
        for (int i = 0; i < slotColors.length; i++) {
            slotColors[i] = tag.func_74764_b(SLOT_COLOR_TAG + i) ? EnumDyeColor.func_176764_b(tag.func_74762_e(SLOT_COLOR_TAG + i)) : null;
        }
    }
}
