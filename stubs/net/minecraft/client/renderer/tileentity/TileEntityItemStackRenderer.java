// Stand-in for Minecraft 1.12.2 / Forge (not served here): base of the item stack renderers.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityItemStackRenderer {

    public void func_192838_a(ItemStack stack, float partialTicks) {
    }
}
