/*
 * Shapeless counterpart of the tier upgrade recipe. The parent matches the ingredients and builds
 * the output, which is then passed through StorageTierUpgradeRecipe.keepStorageData. The storage
 * item's tag, together with the resized inventory and upgrade slots, therefore carries over just
 * as in the shaped version.
 */
package com.midezo.sstoragelegacy.crafting;

import com.google.gson.JsonObject;

import javax.annotation.Nonnull;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.oredict.ShapelessOreRecipe;

public class StorageTierUpgradeShapelessRecipe extends ShapelessOreRecipe {
    public StorageTierUpgradeShapelessRecipe(ResourceLocation group, ItemStack result, NonNullList<Ingredient> input) {
        super(group, input, result);
    }

    @Nonnull
    @Override
    public ItemStack func_77572_b(@Nonnull InventoryCrafting inv) {
        // The same copying and resizing as the shaped recipe, applied to the parent's shapeless
        // output.
        return StorageTierUpgradeRecipe.keepStorageData(super.func_77572_b(inv), inv);
    }

    @Override
    public boolean func_192399_d() {
        return false;
    }

    public static class Factory implements IRecipeFactory {
        @Override
        public StorageTierUpgradeShapelessRecipe parse(JsonContext context, JsonObject json) {
            // The JSON is parsed by the standard shapeless ore parser, and its output and
            // ingredients are reused unchanged.
            final ShapelessOreRecipe recipe = ShapelessOreRecipe.factory(context, json);
            final String group = recipe.func_193358_e();
            // An empty group string becomes a null group.
            return new StorageTierUpgradeShapelessRecipe(group.isEmpty() ? null : new ResourceLocation(group), recipe.func_77571_b(), recipe.func_192400_c());
        }
    }
}
