// Stand-in for Minecraft 1.12.2 / Forge (not served here): the model manager (block model shapes only).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.BlockModelShapes;

public class ModelManager {
    private final BlockModelShapes shapes = new BlockModelShapes();

    public BlockModelShapes func_174954_c() {
        return shapes;
    }
}
