// Replacement for the absent library mod com.midezo.scorelegacy: the furnace kinds a cooking upgrade can act as.
package com.midezo.scorelegacy.upgrades.cooking;

import com.midezo.scorelegacy.compat.MaterialCompat;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;

public enum CookingType {
    SMELTING,
    SMOKING,
    BLASTING;

    /** The furnace result; smoking only cooks food ("cooked_*", baked potato), blasting only ores ("*_ore"). */
    public ItemStack getResult(ItemStack input) {
        ItemStack result = input.func_190926_b() ? ItemStack.field_190927_a : FurnaceRecipes.instance().getSmeltingResult(input);
        if (result == null || result.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        String in = input.func_77973_b().getRegistryName().func_110623_a();
        String out = result.func_77973_b().getRegistryName().func_110623_a();
        boolean accepted = this == SMELTING || (this == SMOKING ? out.startsWith("cooked_") || out.equals("baked_potato") : in.endsWith("_ore"));
        return accepted ? result.func_77946_l() : ItemStack.field_190927_a;
    }

    /** Smoking and blasting need a smoker or blast furnace in the game. */
    public boolean isAvailable() {
        return this == SMELTING || MaterialCompat.itemExists(this == SMOKING ? "smoker" : "blast_furnace");
    }
}
