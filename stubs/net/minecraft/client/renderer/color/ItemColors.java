// Stand-in for Minecraft 1.12.2 / Forge (not served here): keeps the item tint handlers.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemColors {
    private final Map<Item, IItemColor> colors = new HashMap<>();

    public void func_186731_a(IItemColor color, Block... blocks) {
        for (Block block : blocks) {
            colors.put(Item.func_150898_a(block), color);
        }
    }

    // -1 (no tint) when no handler is registered for the item.
    public int colorMultiplier(ItemStack stack, int tintIndex) {
        IItemColor color = colors.get(stack.func_77973_b());
        return color == null ? -1 : color.colorMultiplier(stack, tintIndex);
    }
}
