// Stand-in for Minecraft 1.12.2 / Forge (not served here): an insertion-ordered registry.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistryNamespaced<K, V> implements IRegistry<K, V>, Iterable<V> {
    protected final Map<K, V> registry = new LinkedHashMap<>();

    @Override
    public V func_82594_a(K key) {
        return registry.get(key);
    }

    @Override
    public void func_82595_a(K key, V value) {
        // Stores a null key or value, which the real registry rejects.
        registry.put(key, value);
    }

    public boolean func_148741_d(K key) {
        return registry.containsKey(key);
    }

    public Set<K> getKeys() {
        return Collections.unmodifiableSet(registry.keySet());
    }

    @Override
    public Iterator<V> iterator() {
        return Collections.unmodifiableCollection(registry.values()).iterator();
    }
}
