/*
 * Crafting a single barrel item on its own flips its flat-top flag. findBarrel is shared by the
 * match check and the result step: it returns the sole non-empty stack when that stack is a barrel
 * item, and an empty stack otherwise.
 */
package com.midezo.sstoragelegacy.crafting;

import com.midezo.sstoragelegacy.item.BarrelItem;
import com.midezo.sstoragelegacy.item.StorageItemData;

import javax.annotation.Nonnull;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class FlatTopBarrelToggleRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe{

    @Override
    public boolean func_77569_a(@Nonnull InventoryCrafting inv, @Nonnull World worldIn) {
        // Matches only when findBarrel finds exactly one barrel and nothing else.
        return !findBarrel(inv).func_190926_b();
    }

    @Nonnull
    @Override
    public ItemStack func_77572_b(@Nonnull InventoryCrafting inv) {
        final ItemStack barrel = findBarrel(inv);

        if (barrel.func_190926_b())
            return ItemStack.field_190927_a;

        // Works on a copy with count 1, so the grid stack itself is not changed.
        final ItemStack result = barrel.func_77946_l();
        result.func_190920_e(1);

        // The stack returned by setFlatTop is the result, carrying the inverted flag.
        return StorageItemData.setFlatTop(result, !StorageItemData.isFlatTop(result));
    }

    private static ItemStack findBarrel(InventoryCrafting inv) {

        ItemStack barrel = ItemStack.field_190927_a;
        for (int slot = 0; slot < inv.func_70302_i_(); slot++) {
            final ItemStack stack = inv.func_70301_a(slot);
            if (stack.func_190926_b()) continue;

            // Returns empty as soon as a second non-empty stack or any non-barrel item appears; an
            // empty grid also ends with an empty stack.
            if (!barrel.func_190926_b() || !(stack.func_77973_b() instanceof BarrelItem))
                return ItemStack.field_190927_a;
            barrel = stack;
        }

        return barrel;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // Any grid with at least one slot fits.
        return width * height >= 1;
    }

    @Nonnull
    @Override
    public ItemStack func_77571_b() {
        return ItemStack.field_190927_a;
    }

    @Override
    public boolean func_192399_d() {
        return true;
    }
}
