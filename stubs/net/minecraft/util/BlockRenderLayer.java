// Stand-in for Minecraft 1.12.2 / Forge (not served here): render layers.
package net.minecraft.util;

public enum BlockRenderLayer {
    SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT
}
