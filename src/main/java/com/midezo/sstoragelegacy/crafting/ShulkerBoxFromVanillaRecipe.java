/*
 * Extends a shapeless ore recipe so that a vanilla shulker box in the grid passes its dye colour,
 * stored items and custom name to the crafted output. Ingredient matching and the base output come
 * from the parent. The factory parses JSON with the standard shapeless ore parser and rebuilds
 * this class from the group, output and ingredients.
 */
package com.midezo.sstoragelegacy.crafting;

import com.midezo.sstoragelegacy.item.StorageBlockItem;
import com.midezo.sstoragelegacy.item.StorageItemContents;
import com.midezo.sstoragelegacy.item.StorageItemData;
import com.google.gson.JsonObject;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.oredict.ShapelessOreRecipe;

public class ShulkerBoxFromVanillaRecipe extends ShapelessOreRecipe {
    public ShulkerBoxFromVanillaRecipe(ResourceLocation group, ItemStack result, NonNullList<Ingredient> input) {
        super(group, input, result);
    }

    @Nonnull
    @Override
    public ItemStack func_77572_b(@Nonnull InventoryCrafting inv) {
        // The parent's output is built first; without a vanilla box it is returned unchanged.
        final ItemStack result = super.func_77572_b(inv);

        final ItemStack vanilla = findVanillaShulkerBox(inv);
        if (vanilla.func_190926_b())
            return result; // No vanilla shulker box in the grid

        // Handle color
        final EnumDyeColor color = getColor(Block.func_149634_a(vanilla.func_77973_b()));
        if (color != EnumDyeColor.PURPLE) {
            final int rgb = StorageBlockItem.colorOf(color);
            // The same RGB value is used for both main and accent colour; the stack returned by
            // setMainColor is passed on to setAccentColor.
            StorageItemData.setAccentColor(StorageItemData.setMainColor(result, rgb), rgb);
        }

        // Handle contents
        final NBTTagCompound blockEntity = vanilla.func_77978_p() == null ? null : vanilla.func_77978_p().func_74775_l("BlockEntityTag");
        if (blockEntity != null) {
            // Only compound entries of the Items list are read; each is rebuilt as a stack and
            // inserted in list order, without its slot position.
            final NBTTagList items = blockEntity.func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
            for (int i = 0; i < items.func_74745_c(); i++)
                StorageItemContents.insert(result, new ItemStack(items.func_150305_b(i)), false);
        }

        // Handle name
        if (vanilla.func_82837_s())
            result.func_151001_c(vanilla.func_82833_r());

        return result;
    }

    /**
     * Returns the first slot whose item's block is a shulker box, or an empty stack.
     */
    private static ItemStack findVanillaShulkerBox(InventoryCrafting inv) {
        for (int slot = 0; slot < inv.func_70302_i_(); slot++) {
            final ItemStack stack = inv.func_70301_a(slot);
            if (Block.func_149634_a(stack.func_77973_b()) instanceof BlockShulkerBox)
                return stack;
        }

        return ItemStack.field_190927_a;
    }

    /**
     * Checks each dye colour's shulker box block in turn against the given block.
     */
    private static EnumDyeColor getColor(Block block) {
        for (EnumDyeColor color : EnumDyeColor.values()) {
            if (BlockShulkerBox.func_190952_a(color) == block)
                return color;
        }

        return EnumDyeColor.PURPLE;
    }

    @Override
    public boolean func_192399_d() {
        return true;
    }

    public static class Factory implements IRecipeFactory {
        @Override
        public ShulkerBoxFromVanillaRecipe parse(JsonContext context, JsonObject json) {
            final ShapelessOreRecipe recipe = ShapelessOreRecipe.factory(context, json);
            final String group = recipe.func_193358_e();
            // An empty group string becomes a null group.
            return new ShulkerBoxFromVanillaRecipe(group.isEmpty() ? null : new ResourceLocation(group), recipe.func_77571_b(), recipe.func_192400_c());
        }
    }
}
