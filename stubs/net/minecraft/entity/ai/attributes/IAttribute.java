// Stand-in for Minecraft 1.12.2 / Forge (not served here): an entity attribute.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    double getDefaultValue();
}
