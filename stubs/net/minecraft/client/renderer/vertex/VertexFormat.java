// Stand-in for Minecraft 1.12.2 / Forge (not served here): a vertex format (no elements).
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
