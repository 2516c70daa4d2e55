// Stand-in for Minecraft 1.12.2 / Forge (not served here): a plain shapeless recipe (shares the ore recipe's matching).
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.oredict.ShapelessOreRecipe;

public class ShapelessRecipes extends ShapelessOreRecipe {
    public ShapelessRecipes(String group, ItemStack result, NonNullList<Ingredient> input) {
        super(group.isEmpty() ? null : new ResourceLocation(group), input, result);
    }
}
