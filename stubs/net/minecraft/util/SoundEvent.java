// Stand-in for Minecraft 1.12.2 / Forge (not served here): a sound (never played).
package net.minecraft.util;

public class SoundEvent {
    public SoundEvent(ResourceLocation name) {
    }
}
