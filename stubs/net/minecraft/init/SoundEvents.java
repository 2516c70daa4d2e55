// Stand-in for Minecraft 1.12.2 / Forge (not served here): sound constants (never played).
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * Each constant is a new SoundEvent that is never looked up in the sound registry, unlike
 * Minecraft, which fetches its sound events from there.
 */
public class SoundEvents {
    public static final SoundEvent field_187657_V = new SoundEvent(new ResourceLocation("block.chest.open"));
    public static final SoundEvent field_187651_T = new SoundEvent(new ResourceLocation("block.chest.close"));
    public static final SoundEvent field_191262_fB = new SoundEvent(new ResourceLocation("block.shulker_box.open"));
    public static final SoundEvent field_191261_fA = new SoundEvent(new ResourceLocation("block.shulker_box.close"));
}
