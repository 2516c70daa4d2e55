package com.midezo.sstoragelegacy.crafting;

import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.item.StorageBlockItem;
import com.midezo.sstoragelegacy.item.StorageItemData;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Colours a storage with dyes around it: a dye below sets both colours, a dye on the left the main
 * colour and a dye on the right the accent colour. The result is a one-count copy.
 */
public class StorageDyeRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    @Override
    public boolean func_77569_a(@Nonnull InventoryCrafting inv, @Nonnull World worldIn) {
        return !func_77572_b(inv).func_190926_b();
    }

    /**
     * Empty unless the grid holds exactly one storage, at least one dye, and every dye sits directly
     * below, left or right of the storage.
     */
    @Nonnull
    @Override
    public ItemStack func_77572_b(@Nonnull InventoryCrafting inv) {
        int width = inv.func_174922_i();
        int storageSlot = -1;
        for (int slot = 0; slot < inv.func_70302_i_(); slot++) {
            ItemStack stack = inv.func_70301_a(slot);
            if (Block.func_149634_a(stack.func_77973_b()) instanceof StorageBlockBase) {
                if (storageSlot != -1) {
                    return ItemStack.field_190927_a;
                }
                storageSlot = slot;
            }
        }
        if (storageSlot == -1) {
            return ItemStack.field_190927_a;
        }
        ItemStack result = inv.func_70301_a(storageSlot).func_77946_l();
        result.func_190920_e(1);
        int below = storageSlot + width;
        int left = storageSlot % width == 0 ? -1 : storageSlot - 1;
        int right = (storageSlot + 1) % width == 0 ? -1 : storageSlot + 1;
        // Colours from the dyes below, left and right; NO_COLOR where there is none.
        int[] colors = {StorageItemData.NO_COLOR, StorageItemData.NO_COLOR, StorageItemData.NO_COLOR};
        for (int slot = 0; slot < inv.func_70302_i_(); slot++) {
            ItemStack stack = inv.func_70301_a(slot);
            if (slot == storageSlot || stack.func_190926_b()) {
                continue;
            }
            if (stack.func_77973_b() != Items.field_151100_aR || (slot != below && slot != left && slot != right)) {
                return ItemStack.field_190927_a;
            }
            colors[slot == below ? 0 : slot == left ? 1 : 2] = StorageBlockItem.colorOf(EnumDyeColor.func_176766_a(stack.func_77960_j()));
        }
        // A dye at the side wins over the one below for its colour.
        int main = colors[1] != StorageItemData.NO_COLOR ? colors[1] : colors[0];
        int accent = colors[2] != StorageItemData.NO_COLOR ? colors[2] : colors[0];
        if (main == StorageItemData.NO_COLOR && accent == StorageItemData.NO_COLOR) {
            return ItemStack.field_190927_a;
        }
        if (main != StorageItemData.NO_COLOR) {
            StorageItemData.setMainColor(result, main);
        }
        if (accent != StorageItemData.NO_COLOR) {
            StorageItemData.setAccentColor(result, accent);
        }
        return result;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // A storage and one dye below or beside it.
        return width * height >= 2;
    }

    @Nonnull
    @Override
    public ItemStack func_77571_b() {
        return ItemStack.field_190927_a;
    }

    @Override
    public boolean func_192399_d() {
        return true;
    }
}
