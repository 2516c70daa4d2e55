// Stand-in for Minecraft 1.12.2 / Forge (not served here): named values.
package net.minecraft.util;

public interface IStringSerializable {
    String func_176610_l();
}
