// Stand-in for Minecraft 1.12.2 / Forge (not served here): picks an item model per stack.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.ItemStack;

public interface ItemMeshDefinition {
    ModelResourceLocation getModelLocation(ItemStack stack);
}
