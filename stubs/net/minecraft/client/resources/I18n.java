// Stand-in for Minecraft 1.12.2 / Forge (not served here): client translator, same result as the server one.
package net.minecraft.client.resources;

public class I18n {
    @SuppressWarnings("deprecation")
    public static String func_135052_a(String key, Object... args) {
        return net.minecraft.util.text.translation.I18n.func_74837_a(key, args);
    }
}
