// Stand-in for Minecraft 1.12.2 / Forge (not served here): lightmap helper, no-op.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL13;

public class OpenGlHelper {
    public static int field_77476_b = GL13.GL_TEXTURE2;

    public static void func_77475_a(int target, float x, float y) {
    }
}
