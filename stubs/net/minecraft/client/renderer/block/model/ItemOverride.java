// Stand-in for Minecraft 1.12.2 / Forge (not served here): an item model override entry.
package net.minecraft.client.renderer.block.model;

public class ItemOverride {
}
