package com.midezo.sstoragelegacy.client.render;

import com.midezo.scorelegacy.api.IUpgradeItem;
import com.midezo.sstoragelegacy.item.StorageTierUpgradeItem;
import com.midezo.sstoragelegacy.item.StorageToolItem;

import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.item.ItemStack;

/**
 * What the client player holds, in either hand, that makes the renderers show hidden parts of a
 * storage.
 */
public final class StorageRenderState {
    private StorageRenderState() {
    }

    public static boolean holdsToolInToggleLockOrLockDisplay() {
        return holdsToolIn(StorageToolItem.Mode.TOGGLE_LOCK) || holdsToolIn(StorageToolItem.Mode.LOCK_DISPLAY);
    }

    /**
     * The tool in upgrades display mode, or any upgrade, which shows the empty upgrade slots too.
     */
    public static boolean holdsItemThatShowsUpgrades() {
        return holdsToolIn(StorageToolItem.Mode.UPGRADES_DISPLAY) || holds(stack -> stack.func_77973_b() instanceof IUpgradeItem);
    }

    public static boolean holdsItemThatShowsHiddenTiers() {
        return holdsToolIn(StorageToolItem.Mode.TIER_DISPLAY) || holds(stack -> stack.func_77973_b() instanceof StorageTierUpgradeItem);
    }

    private static boolean holdsToolIn(StorageToolItem.Mode mode) {
        return holds(stack -> stack.func_77973_b() instanceof StorageToolItem && StorageToolItem.getMode(stack) == mode);
    }

    private static boolean holds(Predicate<ItemStack> test) {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        return player != null && (test.test(player.func_184614_ca()) || test.test(player.func_184592_cb()));
    }
}
