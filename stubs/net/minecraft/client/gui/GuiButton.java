// Stand-in for Minecraft 1.12.2 / Forge (not served here): a screen button (drawn nowhere).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * The mousePressed hit test matches Minecraft's, but this stub never draws the button and plays no
 * press sound.
 */
public class GuiButton extends Gui {
    public int id;
    public int x;
    public int y;
    public int width;
    public int height;
    public String displayString;
    public boolean enabled = true;
    public boolean visible = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.displayString = text;
    }

    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        return enabled && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
