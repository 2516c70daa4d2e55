// Stand-in for Minecraft 1.12.2 / Forge (not served here): smelting results.
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();
    /**
     * This map starts empty, whereas vanilla's instance is filled with the standard smelting
     * recipes when it is built.
     */
    private final Map<ItemStack, ItemStack> smelting = new LinkedHashMap<>();

    public static FurnaceRecipes instance() {
        return INSTANCE;
    }

    public void addSmeltingRecipe(ItemStack input, ItemStack output) {
        smelting.put(input, output);
    }

    public ItemStack getSmeltingResult(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> e : smelting.entrySet()) {
            if (e.getKey().func_77973_b() == stack.func_77973_b() && (e.getKey().func_77960_j() == OreDictionary.WILDCARD_VALUE || e.getKey().func_77960_j() == stack.func_77960_j())) {
                return e.getValue();
            }
        }
        return ItemStack.field_190927_a;
    }
}
