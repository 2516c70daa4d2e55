/*
 * Renders storage blocks in item form from the stack alone; a stack whose item is not a
 * StorageBlockItem draws nothing. Shulker box stacks go to ShulkerBoxRenderer facing up, closed,
 * with a full tier. Every other storage item is drawn as a chest facing south with the lid closed,
 * either one single chest or two double-chest halves. Each call passes a null renderer and destroy
 * stage -1, so only the normal layers are drawn.
 */
package com.midezo.sstoragelegacy.client.render;

import com.midezo.sstoragelegacy.block.ChestBlock;
import com.midezo.sstoragelegacy.block.ShulkerBoxBlock;
import com.midezo.sstoragelegacy.block.StorageTier;
import com.midezo.sstoragelegacy.item.StorageBlockItem;
import com.midezo.sstoragelegacy.item.StorageItemData;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;

/**
 * Draws chest and shulker box stacks of every tier from the stack's own data: tier from the item,
 * wood, colours, packed and double chest from its tag.
 */
public class StorageItemStackRenderer extends TileEntityItemStackRenderer {
    @Override
    public void func_192838_a(ItemStack stack, float partialTicks) {
        if (!(stack.func_77973_b() instanceof StorageBlockItem)) {
            return;
        }
        StorageTier tier = ((StorageBlockItem) stack.func_77973_b()).getTier();
        int mainColor = StorageItemData.getMainColor(stack);
        int accentColor = StorageItemData.getAccentColor(stack);
        // Only the ShulkerBoxBlock check separates the paths; any other storage block falls
        // through to the chest drawing.
        Block block = Block.func_149634_a(stack.func_77973_b());

        if (block instanceof ShulkerBoxBlock) {
            ShulkerBoxRenderer.renderShulkerBox(null, 0, 0, 0, EnumFacing.UP, 0.0F, mainColor, accentColor, tier, 1.0F, -1);
            return;
        }

        NBTTagCompound tag = stack.func_77978_p();
        // A missing tag means not packed.
        boolean packed = tag != null && tag.func_74767_n(StorageItemData.PACKED_TAG);
        if (StorageItemData.isDoubleChest(stack)) {
            // Both halves at half size side by side, the left half east of the right one as when
            // placed facing south.
            GlStateManager.func_179094_E();
            // The translate comes before the scale, so the half-size model spans 0.25 to 0.75 in y
            // and z, centred in the item's block space.
            GlStateManager.func_179137_b(0.0D, 0.25D, 0.25D);
            GlStateManager.func_179152_a(0.5F, 0.5F, 0.5F);
            ChestRenderer.renderChest(null, 0, 0, 0, EnumFacing.SOUTH, ChestBlock.Type.RIGHT, 0.0F, StorageItemData.getWoodType(stack),
                    mainColor, accentColor, tier, packed, false, 1.0F, -1);
            // Drawn at x 1 in scaled space, this half lands at 0.5 to 1.0 and the first half at 0
            // to 0.5, so together they fill one block's width.
            ChestRenderer.renderChest(null, 1, 0, 0, EnumFacing.SOUTH, ChestBlock.Type.LEFT, 0.0F, StorageItemData.getWoodType(stack),
                    mainColor, accentColor, tier, packed, false, 1.0F, -1);
            GlStateManager.func_179121_F();
        } else {
            ChestRenderer.renderChest(null, 0, 0, 0, EnumFacing.SOUTH, ChestBlock.Type.SINGLE, 0.0F, StorageItemData.getWoodType(stack),
                    mainColor, accentColor, tier, packed, false, 1.0F, -1);
        }
    }
}
