// Replacement for the absent library mod com.midezo.scorelegacy: multiplies the stack sizes of a storage.
package com.midezo.scorelegacy.upgrades.stack;

import com.midezo.scorelegacy.api.IStorageWrapper;
import com.midezo.scorelegacy.api.UpgradeGroup;
import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;
import com.midezo.scorelegacy.upgrades.UpgradeWrapperBase;

import java.util.function.Consumer;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class StackUpgradeItem extends UpgradeItemBase<StackUpgradeItem.Wrapper> {
    public static final UpgradeType<Wrapper> TYPE = new UpgradeType<>(Wrapper::new);
    private final double stackSizeMultiplier;

    public StackUpgradeItem(String name, CreativeTabs tab, double stackSizeMultiplier) {
        super(name, tab);
        this.stackSizeMultiplier = stackSizeMultiplier;
    }

    public double getStackSizeMultiplier() {
        return stackSizeMultiplier;
    }

    @Override
    public UpgradeType<Wrapper> getType() {
        return TYPE;
    }

    @Override
    public UpgradeGroup getUpgradeGroup() {
        return UpgradeGroup.STACK_UPGRADES;
    }

    public static class Wrapper extends UpgradeWrapperBase<Wrapper, StackUpgradeItem> {
        Wrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
            super(storageWrapper, upgrade, upgradeSaveHandler);
        }
    }
}
