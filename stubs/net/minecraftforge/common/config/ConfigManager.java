// Stand-in for Minecraft 1.12.2 / Forge (not served here): config sync (the fields are the config here: nothing to read back).
package net.minecraftforge.common.config;

public class ConfigManager {
    public static void sync(String modId, Config.Type type) {
    }
}
