// Stand-in for Minecraft 1.12.2 / Forge (not served here): gives every state the same empty model.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.SimpleBakedModel;

public class BlockRendererDispatcher {
    private final IBakedModel model = new SimpleBakedModel();

    public IBakedModel func_184389_a(IBlockState state) {
        return model;
    }
}
