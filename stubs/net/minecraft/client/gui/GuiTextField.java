// Stand-in for Minecraft 1.12.2 / Forge (not served here): text field that keeps its text, cursor at the end.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

/**
 * The cursor stays at the end, Backspace drops the last character and drawing does nothing, unlike
 * Minecraft's field, which edits at a movable cursor and handles selection and shortcuts.
 */
public class GuiTextField extends Gui {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private int maxStringLength = 32;
    private boolean focused;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_146203_f(int length) {
        maxStringLength = length;
        func_146180_a(text);
    }

    public void func_146180_a(String newText) {
        text = newText.length() > maxStringLength ? newText.substring(0, maxStringLength) : newText;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146194_f() {
    }

    public boolean func_146192_a(int mouseX, int mouseY, int button) {
        boolean inside = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        focused = inside;
        return inside && button == 0;
    }

    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused) {
            return false;
        }
        if (keyCode == Keyboard.KEY_BACK) {
            if (!text.isEmpty()) {
                text = text.substring(0, text.length() - 1);
            }
            return true;
        }
        if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7') {
            func_146180_a(text + typedChar);
            return true;
        }
        return false;
    }
}
