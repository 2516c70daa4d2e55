// Stand-in for Minecraft 1.12.2 / Forge (not served here): keeps the custom model registrations.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.item.Item;

public class ModelLoader {
    public static final Map<Block, IStateMapper> STATE_MAPPERS = new HashMap<>();
    public static final Map<Item, ItemMeshDefinition> MESH_DEFINITIONS = new HashMap<>();
    // Only metadata 0 is registered by the mod; the key is the item.
    public static final Map<Item, ModelResourceLocation> ITEM_MODELS = new HashMap<>();

    public static void setCustomStateMapper(Block block, IStateMapper mapper) {
        STATE_MAPPERS.put(block, mapper);
    }

    public static void setCustomMeshDefinition(Item item, ItemMeshDefinition mesh) {
        MESH_DEFINITIONS.put(item, mesh);
    }

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        ITEM_MODELS.put(item, model);
    }
}
