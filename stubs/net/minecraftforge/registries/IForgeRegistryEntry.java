// Stand-in for Minecraft 1.12.2 / Forge (not served here): a named registry entry.
package net.minecraftforge.registries;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        @SuppressWarnings("unchecked")
        @Override
        public T setRegistryName(ResourceLocation name) {
            // Overwrites any earlier name, unlike Forge, which throws IllegalStateException if a
            // registry name is already set.
            registryName = name;
            return (T) this;
        }

        public T setRegistryName(String name) {
            return setRegistryName(name.indexOf(':') < 0 && Launch.modId != null ? new ResourceLocation(Launch.modId, name) : new ResourceLocation(name));
        }

        public T setRegistryName(String modID, String name) {
            return setRegistryName(new ResourceLocation(modID, name));
        }

        @Override
        public ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}
