/*
 * Reads and writes a storage item's look and flags in the stack's NBT compound: wood type, main
 * and accent colours, flat top and double chest. It also checks whether the saved contents hold
 * upgrades. Setters change the given stack and return it for chaining. Clearing a value removes
 * its key, and removeTag detaches the whole compound once it is empty, so a stack with nothing set
 * carries no compound at all. Readers treat a missing compound or key as the default: null,
 * NO_COLOR or false.
 */
package com.midezo.sstoragelegacy.item;

import com.midezo.sstoragelegacy.block.WoodType;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.Constants;

public final class StorageItemData {
    public static final String WOOD_TYPE_TAG = "woodType";
    public static final String MAIN_COLOR_TAG = "mainColor";
    public static final String ACCENT_COLOR_TAG = "accentColor";
    public static final String FLAT_TOP_TAG = "flatTop";
    public static final String PACKED_TAG = "packed";
    public static final String CONTENTS_TAG = "contents";
    public static final String DOUBLE_CHEST_TAG = "doubleChest";
    /**
     * Returned when a colour key is absent. Passing it to a colour setter removes the key instead
     * of storing -1.
     */
    public static final int NO_COLOR = -1;

    private StorageItemData() {
    }

    @Nullable
    public static WoodType getWoodType(ItemStack stack) {
        final NBTTagCompound nbt = stack.func_77978_p();
        return nbt != null && nbt.func_74764_b(WOOD_TYPE_TAG)
                ? WoodType.fromName(nbt.func_74779_i(WOOD_TYPE_TAG))
                : null;
    }

    /**
     * A null woodType clears the entry rather than storing anything.
     */
    public static ItemStack setWoodType(ItemStack stack, @Nullable WoodType woodType) {
        if (woodType == null) {
            removeTag(stack, WOOD_TYPE_TAG);
        } else {
            getOrCreateTag(stack).func_74778_a(WOOD_TYPE_TAG, woodType.func_176610_l());
        }
        return stack;
    }

    public static int getMainColor(ItemStack stack) {
        return getColor(stack, MAIN_COLOR_TAG);
    }

    public static int getAccentColor(ItemStack stack) {
        return getColor(stack, ACCENT_COLOR_TAG);
    }

    public static ItemStack setMainColor(ItemStack stack, int color) {
        setColor(stack, MAIN_COLOR_TAG, color);
        return stack;
    }

    public static ItemStack setAccentColor(ItemStack stack, int color) {
        setColor(stack, ACCENT_COLOR_TAG, color);
        return stack;
    }

    public static boolean isFlatTop(ItemStack stack) {
        NBTTagCompound nbt = stack.func_77978_p();
        return nbt != null && nbt.func_74767_n(FLAT_TOP_TAG);
    }

    /**
     * False is never stored: clearing removes the key, and a missing key already reads as false in
     * isFlatTop.
     */
    public static ItemStack setFlatTop(ItemStack stack, boolean flatTop) {
        if (flatTop) {
            getOrCreateTag(stack).func_74757_a(FLAT_TOP_TAG, true);
        } else {
            removeTag(stack, FLAT_TOP_TAG);
        }
        return stack;
    }

    public static boolean isDoubleChest(ItemStack stack) {
        NBTTagCompound nbt = stack.func_77978_p();
        return nbt != null && nbt.func_74767_n(DOUBLE_CHEST_TAG);
    }

    /**
     * Same rule as flat top: only true is written, and false removes the entry.
     */
    public static ItemStack setDoubleChest(ItemStack stack, boolean doubleChest) {
        if (doubleChest) {
            getOrCreateTag(stack).func_74757_a(DOUBLE_CHEST_TAG, true);
        } else {
            removeTag(stack, DOUBLE_CHEST_TAG);
        }
        return stack;
    }

    /**
     * Gives false at once when there is no compound or no contents entry. Otherwise it reads the
     * nested upgradeInventory and its Items list, treating an absent list as empty.
     */
    public static boolean hasUpgrades(ItemStack stack) {
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null || !nbt.func_74764_b(CONTENTS_TAG)) {
            return false;
        }

        NBTTagCompound contents = nbt.func_74775_l(CONTENTS_TAG);
        NBTTagCompound upgradeInventory = contents.func_74775_l("upgradeInventory");
        // Only compound entries in the Items list are counted.
        return upgradeInventory.func_150295_c("Items", Constants.NBT.TAG_COMPOUND).func_74745_c() > 0;
    }

    private static int getColor(ItemStack stack, String tag) {
        NBTTagCompound nbt = stack.func_77978_p();
        return nbt != null && nbt.func_74764_b(tag) ? nbt.func_74762_e(tag) : NO_COLOR;
    }

    /**
     * Example: setColor with -1 removes the key, so a later getColor returns NO_COLOR again. Any
     * other int, including 0, is stored as is.
     */
    private static void setColor(ItemStack stack, String tag, int color) {
        if (color == NO_COLOR) {
            removeTag(stack, tag);
        } else {
            getOrCreateTag(stack).func_74768_a(tag, color);
        }
    }

    /**
     * Attaches a new empty compound when the stack has none, so callers can write keys without
     * checking for null.
     */
    private static NBTTagCompound getOrCreateTag(ItemStack stack) {
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        return stack.func_77978_p();
    }

    private static void removeTag(ItemStack stack, String tag) {
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null) {
            return;
        }
        nbt.func_82580_o(tag);
        // Detaching the emptied compound means a stack whose settings are all cleared ends up with
        // no compound again.
        if (nbt.func_82582_d()) {
            stack.func_77982_d(null);
        }
    }
}
