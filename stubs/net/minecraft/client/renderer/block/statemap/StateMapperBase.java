// Stand-in for Minecraft 1.12.2 / Forge (not served here): state mapper base (maps the default state only).
package net.minecraft.client.renderer.block.statemap;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public abstract class StateMapperBase implements IStateMapper {
    @Override
    public Map<IBlockState, ModelResourceLocation> putStateModelLocations(Block block) {
        Map<IBlockState, ModelResourceLocation> map = new LinkedHashMap<>();
        IBlockState state = block.func_176223_P();
        map.put(state, func_178132_a(state));
        return map;
    }

    protected abstract ModelResourceLocation func_178132_a(IBlockState state);
}
