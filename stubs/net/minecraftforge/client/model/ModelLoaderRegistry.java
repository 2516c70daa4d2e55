// Stand-in for Minecraft 1.12.2 / Forge (not served here): every model loads as an empty one.
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.block.model.SimpleBakedModel;
import net.minecraft.util.ResourceLocation;

public class ModelLoaderRegistry {
    public static IModel getModelOrMissing(ResourceLocation location) {
        return (state, format, textureGetter) -> new SimpleBakedModel();
    }
}
