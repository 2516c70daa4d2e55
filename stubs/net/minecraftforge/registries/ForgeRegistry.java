// Stand-in for Minecraft 1.12.2 / Forge (not served here): an insertion-ordered registry; blocks and items also reach the vanilla registries.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override
    public void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) {
            throw new IllegalArgumentException("No registry name on " + value);
        }
        entries.put(name, value);
        if (value instanceof Block block) {
            Block.field_149771_c.func_82595_a(name, block);
        } else if (value instanceof Item item) {
            Item.field_150901_e.func_82595_a(name, item);
            if (item instanceof ItemBlock itemBlock) {
                Item.BLOCK_TO_ITEM.put(itemBlock.func_179223_d(), item);
            }
        }
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        // This returns the live key view of the backing map; Forge returns an unmodifiable set.
        return entries.keySet();
    }

    @Override
    public Collection<V> getValuesCollection() {
        return entries.values();
    }

    @Override
    public Iterator<V> iterator() {
        return entries.values().iterator();
    }
}
