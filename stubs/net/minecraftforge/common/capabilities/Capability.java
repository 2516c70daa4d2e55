// Stand-in for Minecraft 1.12.2 / Forge (not served here): a capability key.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public <R> R cast(Object instance) {
        return (R) instance;
    }
}
