// Stand-in for Minecraft 1.12.2 / Forge (not served here): face shapes.
package net.minecraft.block.state;

public enum BlockFaceShape {
    SOLID, UNDEFINED
}
