// Stand-in for Minecraft 1.12.2 / Forge (not served here): tooltip drawing events.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Unlike Forge, this stub keeps no tooltip lines, and PostText gives only a height, not a width.
 */
public class RenderTooltipEvent extends Event {
    private final ItemStack stack;
    private final int x;
    private final int y;
    private final FontRenderer fontRenderer;

    public RenderTooltipEvent(ItemStack stack, int x, int y, FontRenderer fontRenderer) {
        this.stack = stack;
        this.x = x;
        this.y = y;
        this.fontRenderer = fontRenderer;
    }

    public ItemStack getStack() {
        return stack;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public FontRenderer getFontRenderer() {
        return fontRenderer;
    }

    public static class PostText extends RenderTooltipEvent {
        private final int height;

        public PostText(ItemStack stack, int x, int y, FontRenderer fontRenderer, int height) {
            super(stack, x, y, fontRenderer);
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
