// Stand-in for Minecraft 1.12.2 / Forge (not served here): item variant registration, a no-op.
package net.minecraft.client.renderer.block.model;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ModelBakery {
    public static void registerItemVariants(Item item, ResourceLocation... names) {
    }
}
