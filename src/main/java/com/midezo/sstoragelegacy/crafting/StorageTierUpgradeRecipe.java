/*
 * Shaped ore recipe that crafts a storage block of another tier while keeping the input's data.
 * keepStorageData, shared with the shapeless variant, copies the first storage item's tag onto the
 * upgraded output. When stored contents exist and both blocks are StorageBlockBase, it also grows
 * the stored inventory and upgrade slots by the difference in default sizes. The factory re-parses
 * the JSON through the standard shaped ore parser and always marks the layout as mirrored.
 */
package com.midezo.sstoragelegacy.crafting;

import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.StorageBlockWrapper;
import com.midezo.sstoragelegacy.item.StorageBlockItem;
import com.midezo.sstoragelegacy.item.StorageItemData;
import com.google.gson.JsonObject;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.oredict.ShapedOreRecipe;

public class StorageTierUpgradeRecipe extends ShapedOreRecipe {
    public StorageTierUpgradeRecipe(ResourceLocation group, ItemStack result, CraftingHelper.ShapedPrimer primer) {
        super(group, result, primer);
    }

    @Nonnull
    @Override
    public ItemStack func_77572_b(@Nonnull InventoryCrafting inv) {
        // The parent builds the output, which then receives the storage item's data.
        return keepStorageData(super.func_77572_b(inv), inv);
    }

    static ItemStack keepStorageData(ItemStack upgraded, InventoryCrafting inv) {
        // The first StorageBlockItem found in slot order is the source; if the found stack has no
        // tag, the output is returned as the parent built it.
        final ItemStack storage = findStorage(inv);

        final NBTTagCompound origNBT = storage.func_77978_p();

        if (origNBT == null)
            return upgraded;

        // The tag is copied, so the output does not share it with the ingredient stack; it
        // replaces any tag the parent set on the output.
        final NBTTagCompound newNBT = origNBT.func_74737_b();
        upgraded.func_77982_d(newNBT);

        // An absent contents entry reads as empty, so resizing is then skipped.
        final NBTTagCompound contentsNBT = upgraded.func_77978_p().func_74775_l("contents");

        final Block origBlock = Block.func_149634_a(storage.func_77973_b());
        final Block newBlock = Block.func_149634_a(upgraded.func_77973_b());

        if (!contentsNBT.func_82582_d() && origBlock instanceof StorageBlockBase && newBlock instanceof StorageBlockBase) {
            final StorageBlockBase origStorageBlock = (StorageBlockBase) origBlock;
            final StorageBlockBase newStorageBlock = (StorageBlockBase) newBlock;

            // A double chest stores twice the inventory slots, so the slot difference is doubled
            // while the upgrade slot difference is not. With defaults of 27 and 36 slots, a double
            // chest gains 2 * (36 - 27) = 18 slots.
            final int factor = StorageItemData.isDoubleChest(storage) ? 2 : 1;

            StorageBlockWrapper.increaseSize(contentsNBT,
                    factor * (newStorageBlock.getDefaultInventorySlots() - origStorageBlock.getDefaultInventorySlots()),
                    newStorageBlock.getDefaultUpgradeSlots() - origStorageBlock.getDefaultUpgradeSlots());
        }

        return upgraded;
    }

    /**
     * Returns the first storage item stack in slot order, or an empty stack.
     */
    private static ItemStack findStorage(InventoryCrafting inv) {
        for (int slot = 0; slot < inv.func_70302_i_(); slot++) {
            final ItemStack slotStack = inv.func_70301_a(slot);
            if (slotStack.func_77973_b() instanceof StorageBlockItem)
                return slotStack;
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public boolean func_192399_d() {
        return false;
    }

    public static class Factory implements IRecipeFactory {
        @Override
        public StorageTierUpgradeRecipe parse(JsonContext context, JsonObject json) {
            final ShapedOreRecipe recipe = ShapedOreRecipe.factory(context, json);
            // The primer is rebuilt from the parsed recipe's width, height and ingredients, with
            // mirrored set to true whatever the JSON says.
            final CraftingHelper.ShapedPrimer primer = new CraftingHelper.ShapedPrimer();
            primer.width = recipe.getRecipeWidth();
            primer.height = recipe.getRecipeHeight();
            primer.mirrored = true;
            primer.input = recipe.func_192400_c();
            final String group = recipe.func_193358_e();
            // An empty group string becomes a null group.
            return new StorageTierUpgradeRecipe(group.isEmpty() ? null : new ResourceLocation(group), recipe.func_77571_b(), primer);
        }
    }
}
