// Stand-in for Minecraft 1.12.2 / Forge (not served here): GUI drawing helpers, no-ops.
package net.minecraft.client.gui;

public class Gui {
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
    }

    public void func_73729_b(int x, int y, int u, int v, int width, int height) {
    }
}
