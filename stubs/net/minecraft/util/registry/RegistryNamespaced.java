// Stand-in for Minecraft 1.12.2 / Forge (not served here): an insertion-ordered registry with reverse lookup.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistryNamespaced<K, V> implements IRegistry<K, V>, Iterable<V> {
    protected final Map<K, V> registry = new LinkedHashMap<>();
    protected final Map<V, K> inverse = new IdentityHashMap<>();

    @Override
    public V func_82594_a(K key) {
        return registry.get(key);
    }

    @Override
    public void func_82595_a(K key, V value) {
        V old = registry.put(key, value);
        if (old != null) {
            inverse.remove(old);
        }
        inverse.put(value, key);
    }

    public boolean func_148741_d(K key) {
        return registry.containsKey(key);
    }

    public K getNameForObject(V value) {
        return inverse.get(value);
    }

    public Set<K> getKeys() {
        return Collections.unmodifiableSet(registry.keySet());
    }

    @Override
    public Iterator<V> iterator() {
        return Collections.unmodifiableCollection(registry.values()).iterator();
    }
}
