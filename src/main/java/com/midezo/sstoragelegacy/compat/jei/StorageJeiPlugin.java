/*
 * Builds JEI display data for the storage blocks: an interpreter that gives each variant its own
 * subtype key, and a list of display-only crafting recipes with empty group strings. Dye,
 * flat-top, tier-upgrade and controller pages all go into one list, which is registered in a
 * single call under the vanilla crafting category. A catalyst is added only when the crafting
 * upgrade item is found. Expanding storage inputs into variants relies on each storage item
 * listing its own variants as sub-items.
 */
package com.midezo.sstoragelegacy.compat.jei;

import com.midezo.sstoragelegacy.block.ShulkerBoxBlock;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.WoodType;
import com.midezo.sstoragelegacy.crafting.StorageTierUpgradeRecipe;
import com.midezo.sstoragelegacy.init.ModContent;
import com.midezo.sstoragelegacy.item.BarrelItem;
import com.midezo.sstoragelegacy.item.StorageBlockItem;
import com.midezo.sstoragelegacy.item.StorageItemData;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import javax.annotation.Nonnull;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.ISubtypeRegistry;
import mezz.jei.api.JEIPlugin;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.IShapedRecipe;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreIngredient;

/**
 * JEI integration:
 *
 * <ul>
 *   <li><b>Subtypes</b> &mdash; {@link #registerItemSubtypes} gives every storage item a subtype
 *       per wood, color and flat-top combination.</li>
 *   <li><b>Example recipes</b> &mdash; {@link #register} adds crafting pages for dyeing, the
 *       flat-top toggle, tier upgrades and the controller, with storage inputs expanded to
 *       their variants.</li>
 * </ul>
 */
@JEIPlugin
public class StorageJeiPlugin implements IModPlugin
{

    /**
     * Sixteen ore-dictionary names, indexed by dye() with the color's numeric id, so the array
     * must keep this length and order.
     */
    private static final String[] DYE_ORE_NAMES =
    {
        "dyeWhite", "dyeOrange", "dyeMagenta", "dyeLightBlue", "dyeYellow", "dyeLime",
        "dyePink", "dyeGray", "dyeLightGray", "dyeCyan", "dyePurple", "dyeBlue",
        "dyeBrown", "dyeGreen", "dyeRed", "dyeBlack"
    };

    @Override
    public void registerItemSubtypes(@Nonnull ISubtypeRegistry subtypeRegistry)
    {
        // One interpreter is shared by every storage item, and its string is the subtype key, so
        // stacks that differ only in data left out of it count as the same entry; an uncolored,
        // non-flat stack with a wood type gives "{woodName:<name>,flatTop:false}".
        ISubtypeRegistry.ISubtypeInterpreter barrelInterpreter = stack ->
        {
            StringJoiner result = new StringJoiner(",");

            WoodType woodType = StorageItemData.getWoodType(stack);
            if (woodType != null)
                result.add("woodName:" + woodType.func_176610_l());

            int mainColor = StorageItemData.getMainColor(stack);
            // -1 is treated as "no color", so uncolored stacks leave this key out.
            if (mainColor != -1)
                result.add("mainColor:" + mainColor);

            int accentColor = StorageItemData.getAccentColor(stack);
            if (accentColor != -1)
                result.add("accentColor:" + accentColor);

            // The flat-top flag is always written, so the key is never just "{}".
            result.add("flatTop:" + StorageItemData.isFlatTop(stack));

            return "{" + result + "}";
        };

        for (StorageBlockBase storage : ModContent.getAllStorages())
            subtypeRegistry.registerSubtypeInterpreter(Item.func_150898_a(storage), barrelInterpreter);
    }

    @Override
    public void register(@Nonnull IModRegistry registry)
    {
        // Pages are collected here and handed to JEI together at the end of register.
        List<IRecipe> recipes = new ArrayList<>();

        // Dye recipes for every storage; shulker boxes have no wood variants.
        for (StorageBlockBase storage : ModContent.getAllStorages())
            addDyeRecipes(recipes, Item.func_150898_a(storage), !(storage instanceof ShulkerBoxBlock));

        // Flat-top toggle, shown for the barrel only.
        addFlatTopRecipes(recipes, Item.func_150898_a(ModContent.BARREL));

        // One recipe page per storage variant for each tier upgrade recipe.
        for (IRecipe recipe : ForgeRegistries.RECIPES.getValuesCollection())
        {
            // Only tier-upgrade recipes from the Forge registry get per-variant pages.
            if (recipe instanceof StorageTierUpgradeRecipe)
                addTierUpgradeExamples(recipes, (StorageTierUpgradeRecipe) recipe);
        }

        // Controller recipe with its storage inputs expanded to every variant.
        addControllerExample(recipes);

        // "minecraft.crafting" is JEI's vanilla crafting category, so all pages show beside
        // ordinary crafting recipes.
        registry.addRecipes(recipes, "minecraft.crafting");

        Item craftingUpgrade = Item.func_111206_d("sstoragelegacy:crafting_upgrade");
        // When the lookup finds no item, the catalyst is skipped.
        if (craftingUpgrade != null)
            registry.addRecipeCatalyst(new ItemStack(craftingUpgrade), "minecraft.crafting");
    }

    /**
     * Shows the controller recipe with each storage ingredient opened up to every variant
     * that its storage item lists in the search tab.
     */
    private static void addControllerExample(List<IRecipe> recipes)
    {
        IRecipe controller = ForgeRegistries.RECIPES.getValue(
            new ResourceLocation("sstoragelegacy", "controller"));
        // A missing or non-shaped controller recipe adds no page, since its width and height are
        // needed below.
        if (!(controller instanceof IShapedRecipe))
            return;

        NonNullList<Ingredient> expanded = NonNullList.func_191196_a();
        for (Ingredient ingredient : controller.func_192400_c())
        {
            NonNullList<ItemStack> variants = NonNullList.func_191196_a();
            for (ItemStack matching : ingredient.func_193365_a())
            {
                // Variants of every storage item in one ingredient are merged, and an ingredient
                // with no storage items is kept unchanged.
                if (matching.func_77973_b() instanceof StorageBlockItem)
                    matching.func_77973_b().func_150895_a(CreativeTabs.field_78027_g, variants);
            }
            expanded.add(variants.isEmpty() ? ingredient : Ingredient.func_193369_a(variants.toArray(new ItemStack[0])));
        }

        IShapedRecipe shaped = (IShapedRecipe) controller;
        // The output is the registered controller's own result.
        recipes.add(new ShapedRecipes("", shaped.getRecipeWidth(), shaped.getRecipeHeight(),
            expanded, controller.func_77571_b()));
    }

    /**
     * With anyWood false, the input is a single plain stack. Otherwise it accepts a stack for each
     * available wood type.
     */
    private static void addDyeRecipes(List<IRecipe> recipes, Item barrel, boolean anyWood)
    {
        List<ItemStack> woodBarrels = new ArrayList<>();
        if (anyWood)
        {
            for (WoodType woodType : WoodType.values())
            {
                if (woodType.isAvailable())
                    woodBarrels.add(StorageItemData.setWoodType(new ItemStack(barrel), woodType));
            }
        }
        else
        {
            woodBarrels.add(new ItemStack(barrel));
        }
        Ingredient anyWoodBarrel = Ingredient.func_193369_a(woodBarrels.toArray(new ItemStack[0]));

        // Each of the 16 colors gives a 1x2 page, with the storage above the dye, whose result has
        // both main and accent set to that color's RGB.
        for (EnumDyeColor color : EnumDyeColor.values())
        {
            int rgb = BarrelItem.colorOf(color);
            ItemStack result = StorageItemData.setAccentColor(StorageItemData.setMainColor(new ItemStack(barrel), rgb), rgb);
            recipes.add(new ShapedRecipes("", 1, 2,
                NonNullList.func_193580_a(Ingredient.field_193370_a, anyWoodBarrel, dye(color)), result));
        }

        // This extra page puts yellow dye left and lime dye right of the storage, giving a result
        // with yellow as main color and lime as accent.
        ItemStack twoColors = StorageItemData.setAccentColor(
            StorageItemData.setMainColor(new ItemStack(barrel), BarrelItem.colorOf(EnumDyeColor.YELLOW)),
            BarrelItem.colorOf(EnumDyeColor.LIME));
        recipes.add(new ShapedRecipes("", 3, 1,
            NonNullList.func_193580_a(Ingredient.field_193370_a, dye(EnumDyeColor.YELLOW), anyWoodBarrel, dye(EnumDyeColor.LIME)), twoColors));
    }

    private static void addFlatTopRecipes(List<IRecipe> recipes, Item barrel)
    {
        ItemStack normal = StorageItemData.setWoodType(new ItemStack(barrel), WoodType.ACACIA);
        // flat is built from a copy, so marking it flat-topped leaves normal unchanged; the two
        // shapeless pages then show each stack crafting alone into the other, with acacia as the
        // sample wood.
        ItemStack flat = StorageItemData.setFlatTop(normal.func_77946_l(), true);

        recipes.add(new ShapelessRecipes("", flat,
            NonNullList.func_193580_a(Ingredient.field_193370_a, Ingredient.func_193369_a(normal))));
        recipes.add(new ShapelessRecipes("", normal,
            NonNullList.func_193580_a(Ingredient.field_193370_a, Ingredient.func_193369_a(flat))));
    }

    /**
     * Emits one recipe per variant of the storage item found in each single-item storage
     * ingredient of a tier-upgrade recipe; the variant's NBT is copied onto the result.
     */
    private static void addTierUpgradeExamples(List<IRecipe> recipes, StorageTierUpgradeRecipe recipe)
    {
        NonNullList<Ingredient> ingredients = recipe.func_192400_c();
        for (int index = 0; index < ingredients.size(); index++)
        {
            ItemStack[] matching = ingredients.get(index).func_193365_a();
            // Only an ingredient matching exactly one stack of a storage item is expanded, so
            // wider ingredients stay as they are.
            if (matching.length != 1 || !(matching[0].func_77973_b() instanceof StorageBlockItem))
                continue;

            NonNullList<ItemStack> variants = NonNullList.func_191196_a();
            matching[0].func_77973_b().func_150895_a(CreativeTabs.field_78027_g, variants);

            for (ItemStack variant : variants)
            {
                // Each variant gets its own copy of the ingredient list, with only the storage
                // slot replaced, so pages don't share a slot.
                NonNullList<Ingredient> copy = NonNullList.func_191196_a();
                copy.addAll(ingredients);
                copy.set(index, Ingredient.func_193369_a(variant));

                // Both the result and the variant's tag are copied, so the registered output is
                // never changed and an acacia variant yields a result carrying the same acacia
                // data.
                ItemStack result = recipe.func_77571_b().func_77946_l();
                NBTTagCompound tag = variant.func_77978_p();
                if (tag != null)
                    result.func_77982_d(tag.func_74737_b());

                recipes.add(new ShapedRecipes("", recipe.getRecipeWidth(), recipe.getRecipeHeight(), copy, result));
            }
        }
    }

    private static Ingredient dye(EnumDyeColor color)
    {
        // The ore ingredient accepts any item registered under that dye name.
        return new OreIngredient(DYE_ORE_NAMES[color.func_176765_a()]);
    }
}
