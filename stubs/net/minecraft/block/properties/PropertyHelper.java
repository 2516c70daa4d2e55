// Stand-in for Minecraft 1.12.2 / Forge (not served here): common property behaviour.
package net.minecraft.block.properties;

public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {
    private final String name;
    private final Class<T> valueClass;

    protected PropertyHelper(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class<T> getValueClass() {
        return valueClass;
    }

    /**
     * There is no equals or hashCode, so properties compare by identity, whereas vanilla's match
     * by name and value class.
     */
    @Override
    public String toString() {
        return name;
    }
}
