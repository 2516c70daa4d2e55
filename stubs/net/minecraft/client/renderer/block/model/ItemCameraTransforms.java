// Stand-in for Minecraft 1.12.2 / Forge (not served here): item transforms (the type names only).
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    public enum TransformType {
        NONE, FIXED
    }
}
