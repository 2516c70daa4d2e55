// Stand-in for Minecraft 1.12.2 / Forge (not served here): reads the state mappers set through ModelLoader.
package net.minecraft.client.renderer.block.statemap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraftforge.client.model.ModelLoader;

public class BlockStateMapper {
    public Map<IBlockState, ModelResourceLocation> func_188181_b(Block block) {
        IStateMapper mapper = ModelLoader.STATE_MAPPERS.get(block);
        return mapper == null ? new HashMap<>() : mapper.putStateModelLocations(block);
    }
}
