// Stand-in for Minecraft 1.12.2 / Forge (not served here): a recipe with a grid size.
package net.minecraftforge.common.crafting;

import net.minecraft.item.crafting.IRecipe;

public interface IShapedRecipe extends IRecipe {
    int getRecipeWidth();

    int getRecipeHeight();
}
