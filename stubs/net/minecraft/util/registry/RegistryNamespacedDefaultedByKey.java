// Stand-in for Minecraft 1.12.2 / Forge (not served here): a registry that answers unknown keys with its default entry.
package net.minecraft.util.registry;

public class RegistryNamespacedDefaultedByKey<K, V> extends RegistryNamespaced<K, V> {
    private final K defaultKey;

    public RegistryNamespacedDefaultedByKey(K defaultKey) {
        this.defaultKey = defaultKey;
    }

    @Override
    public V func_82594_a(K key) {
        V value = super.func_82594_a(key);
        return value != null ? value : super.func_82594_a(defaultKey);
    }
}
