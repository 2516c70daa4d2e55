// Stand-in for Minecraft 1.12.2 / Forge (not served here): an ingredient accepting every stack of an ore name.
package net.minecraftforge.oredict;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;

public class OreIngredient extends Ingredient {
    private final NonNullList<ItemStack> ores;

    public OreIngredient(String ore) {
        this.ores = OreDictionary.getOres(ore);
    }

    @Override
    public ItemStack[] func_193365_a() {
        return ores.toArray(new ItemStack[0]);
    }

    @Override
    public boolean apply(@Nullable ItemStack stack) {
        for (ItemStack ore : ores) {
            if (stack != null && OreDictionary.itemMatches(ore, stack, false)) {
                return true;
            }
        }
        return false;
    }
}
