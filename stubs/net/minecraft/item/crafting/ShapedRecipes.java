// Stand-in for Minecraft 1.12.2 / Forge (not served here): a plain shaped recipe (shares the ore recipe's matching).
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.oredict.ShapedOreRecipe;

public class ShapedRecipes extends ShapedOreRecipe {
    public ShapedRecipes(String group, int width, int height, NonNullList<Ingredient> input, ItemStack result) {
        super(group.isEmpty() ? null : new ResourceLocation(group), result, CraftingHelper.primer(width, height, true, input));
    }
}
