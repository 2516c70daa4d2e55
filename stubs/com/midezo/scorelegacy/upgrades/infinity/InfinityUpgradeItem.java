// Replacement for the absent library mod com.midezo.scorelegacy: the infinity upgrade; an admin-only one locks the storage against breaking.
package com.midezo.scorelegacy.upgrades.infinity;

import com.midezo.scorelegacy.api.IStorageWrapper;
import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.inventory.UpgradeHandler;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;
import com.midezo.scorelegacy.upgrades.UpgradeWrapperBase;

import java.util.function.Consumer;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InfinityUpgradeItem extends UpgradeItemBase<InfinityUpgradeItem.Wrapper> {
    public static final UpgradeType<Wrapper> TYPE = new UpgradeType<>(Wrapper::new);
    private final boolean adminOnly;

    public InfinityUpgradeItem(String name, CreativeTabs tab, boolean adminOnly) {
        super(name, tab);
        this.adminOnly = adminOnly;
    }

    @Override
    public UpgradeType<Wrapper> getType() {
        return TYPE;
    }

    /** True when an admin-only infinity upgrade is installed and the player is no admin (not in creative mode). */
    public static boolean isLockedFor(UpgradeHandler upgrades, EntityPlayer player) {
        if (player.field_71075_bZ.field_75098_d) {
            return false;
        }
        for (int slot = 0; slot < upgrades.getSlots(); slot++) {
            if (upgrades.getStackInSlot(slot).func_77973_b() instanceof InfinityUpgradeItem && ((InfinityUpgradeItem) upgrades.getStackInSlot(slot).func_77973_b()).adminOnly) {
                return true;
            }
        }
        return false;
    }

    public static class Wrapper extends UpgradeWrapperBase<Wrapper, InfinityUpgradeItem> {
        Wrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
            super(storageWrapper, upgrade, upgradeSaveHandler);
        }
    }
}
