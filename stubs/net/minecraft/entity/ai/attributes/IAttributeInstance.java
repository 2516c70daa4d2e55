// Stand-in for Minecraft 1.12.2 / Forge (not served here): an entity's attribute value.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance {
    double func_111126_e();
}
