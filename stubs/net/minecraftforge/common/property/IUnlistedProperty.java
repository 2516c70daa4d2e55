// Stand-in for Minecraft 1.12.2 / Forge (not served here): a property outside the state table.
package net.minecraftforge.common.property;

public interface IUnlistedProperty<V> {
    String getName();

    boolean isValid(V value);

    Class<V> getType();

    String valueToString(V value);
}
