// Stand-in for Minecraft 1.12.2 / Forge (not served here): ticking tile entities.
package net.minecraft.util;

public interface ITickable {
    void func_73660_a();
}
