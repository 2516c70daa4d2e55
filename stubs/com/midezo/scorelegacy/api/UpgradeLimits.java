// Replacement for the absent library mod com.midezo.scorelegacy: per-storage upgrade count limits.
package com.midezo.scorelegacy.api;

import java.util.Collections;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.items.IItemHandler;

public final class UpgradeLimits {
    public interface IUpgradeCountLimitConfig {
        int getMaxUpgradesPerStorage(String storageType, @Nullable ResourceLocation upgradeName);

        int getMaxUpgradesInGroupPerStorage(String storageType, UpgradeGroup group);
    }

    @Nullable
    private static IUpgradeCountLimitConfig config = null;

    private UpgradeLimits() {}

    public static void register(IUpgradeCountLimitConfig limitConfig) {
        config = limitConfig;
    }

    public static UpgradeSlotChangeResult check(IUpgradeItem<?> item, IStorageWrapper storage) {
        if (config == null) {
            return UpgradeSlotChangeResult.SUCCESS;
        }
        String type = storage.getStorageType();
        ResourceLocation name = ((Item) item).getRegistryName();
        UpgradeGroup group = item.getUpgradeGroup();
        IItemHandler upgrades = storage.getUpgradeHandler();
        int sameName = 0;
        int sameGroup = 0;
        for (int slot = 0; slot < upgrades.getSlots(); slot++) {
            ItemStack stack = upgrades.getStackInSlot(slot);
            if (stack.func_190926_b()) {
                continue;
            }
            if (name != null && name.equals(stack.func_77973_b().getRegistryName())) {
                sameName++;
            }
            if (group != null && stack.func_77973_b() instanceof IUpgradeItem && ((IUpgradeItem<?>) stack.func_77973_b()).getUpgradeGroup() == group) {
                sameGroup++;
            }
        }
        int max = config.getMaxUpgradesPerStorage(type, name);
        if (sameName >= max) {
            return UpgradeSlotChangeResult.fail("add.upgrade_limit_reached", Collections.emptySet(), Collections.emptySet(), String.valueOf(name), max);
        }
        if (group != null) {
            max = config.getMaxUpgradesInGroupPerStorage(type, group);
            if (sameGroup >= max) {
                return UpgradeSlotChangeResult.fail("add.upgrade_group_limit_reached", Collections.emptySet(), Collections.emptySet(), group.getName(), max);
            }
        }
        return UpgradeSlotChangeResult.SUCCESS;
    }
}
