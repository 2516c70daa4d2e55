// Stand-in for Minecraft 1.12.2 / Forge (not served here): result of a use action.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS, PASS, FAIL
}
