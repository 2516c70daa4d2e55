// Stand-in for Minecraft 1.12.2 / Forge (not served here): holder of the block state mapper.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.statemap.BlockStateMapper;

public class BlockModelShapes {
    private final BlockStateMapper mapper = new BlockStateMapper();

    public BlockStateMapper func_178120_a() {
        return mapper;
    }
}
