// Stand-in for Minecraft 1.12.2 / Forge (not served here): item tint handler.
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

public interface IItemColor {
    int colorMultiplier(ItemStack stack, int tintIndex);
}
