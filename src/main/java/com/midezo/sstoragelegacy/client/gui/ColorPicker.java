/*
 * Provides an embedded RGB colour picker that its parent screen must feed with draw, mouse and key
 * events. The colour is held twice: as hue, saturation and brightness floats in 0..1 that place
 * the markers, and as a 0xRRGGBB int (or -1 for none) used by the preview, the hex field and the
 * result. setColor derives the floats from the int, and updateFromHsb derives the int from the
 * floats. mouseClicked starts a drag on the square or hue strip, mouseDragged continues it and
 * mouseReleased ends it, while every outcome leaves through onDone.
 */
package com.midezo.sstoragelegacy.client.gui;

import java.awt.Color;
import java.util.function.IntConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.EnumDyeColor;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Embedded RGB colour picker widget: a saturation/brightness square, a hue
 * strip, a live hex field and swatches for the vanilla dye colours. Drawn and
 * driven by its parent screen.
 */
public class ColorPicker {

    public static final int WIDTH = 150;
    public static final int HEIGHT = 96;

    /**
     * Side of the saturation/brightness square and height of the hue strip; pixel offsets map to
     * 0..1 by dividing by SQUARE - 1, so offset 0 gives 0 and offset 63 gives 1.
     */
    private static final int SQUARE = 64;
    private static final int HUE_WIDTH = 8;
    /**
     * Swatches are 9 pixels wide but placed 8 apart, so neighbours share their border pixel.
     */
    private static final int SWATCH = 9;
    private static final int BUTTON_HEIGHT = 12;

    private final int x;
    private final int y;
    private final IntConsumer onDone;
    private final GuiTextField hexField;

    /**
     * Each is kept in 0..1. Choosing "no colour" leaves them as they were, so the markers stay on
     * the last real colour.
     */
    private float hue;
    private float saturation;
    private float brightness;
    /** Current colour as RGB 0xRRGGBB, or -1 while "no colour" is chosen. */
    private int color;

    /**
     * Set only by a press inside the square or strip and cleared by mouseReleased, so a drag keeps
     * steering after the cursor leaves the area.
     */
    private boolean draggingSquare = false;
    private boolean draggingHue = false;

    /**
     * @param x       Left edge.
     * @param y       Top edge.
     * @param color   Initial RGB 0xRRGGBB, or -1 for "no colour".
     * @param onDone  Called with the chosen RGB, -1 (none) or
     *                Integer.MIN_VALUE (cancelled).
     */
    public ColorPicker(int x, int y, int color, IntConsumer onDone) {
        this.x = x;
        this.y = y;
        this.onDone = onDone;
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        this.hexField = new GuiTextField(0, font, x + 80, y + 24, 64, 12);
        // Seven characters fit a '#' plus six hex digits.
        this.hexField.func_146203_f(7);
        setColor(color);
    }

    /**
     * Splits the int into its channels to get HSB and writes the canonical "#RRGGBB" text; for
     * example 0xFF8000 gives hue 30/360, about 0.083, with saturation 1 and brightness 1. For -1
     * only the text is cleared.
     */
    private void setColor(int newColor) {
        this.color = newColor;
        if (newColor != -1) {
            float[] hsb = Color.RGBtoHSB(
                    (newColor >> 16) & 255, (newColor >> 8) & 255, newColor & 255, null);
            this.hue = hsb[0];
            this.saturation = hsb[1];
            this.brightness = hsb[2];
            this.hexField.func_146180_a(String.format("#%06X", newColor & 0xFFFFFF));
        } else {
            this.hexField.func_146180_a("");
        }
    }

    private void updateFromHsb() {
        // HSBtoRGB sets the top byte to 0xFF; masking it off keeps the value in 0xRRGGBB form, so
        // a picked colour can never equal -1.
        this.color = Color.HSBtoRGB(hue, saturation, brightness) & 0xFFFFFF;
        this.hexField.func_146180_a(String.format("#%06X", this.color));
    }

    public void draw(int mouseX, int mouseY) {
        // Lighting and depth testing are switched off so the panel draws over the screen behind
        // it; the last call in this method turns depth testing back on.
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();

        // Panel: dark border and light grey fill.
        Gui.func_73734_a(x - 1, y - 1, x + WIDTH + 1, y + HEIGHT + 1, 0xFF000000);
        Gui.func_73734_a(x, y, x + WIDTH, y + HEIGHT, 0xFFC6C6C6);

        drawSquare(x + 4, y + 4);
        drawHueBar(x + 4 + SQUARE + 4, y + 4);

        // Selection markers.
        int markerX = x + 4 + Math.round(saturation * (SQUARE - 1));
        int markerY = y + 4 + Math.round((1 - brightness) * (SQUARE - 1));
        Gui.func_73734_a(markerX - 1, markerY - 1, markerX + 2, markerY + 2, 0xFFFFFFFF);
        // A 2-pixel-tall white bar reaching one pixel past each side of the strip, with hue 0 at
        // the top.
        int hueY = y + 4 + Math.round(hue * (SQUARE - 1));
        Gui.func_73734_a(x + 4 + SQUARE + 3, hueY - 1,
                x + 4 + SQUARE + 4 + HUE_WIDTH + 1, hueY + 1, 0xFFFFFFFF);

        // Current colour preview next to the hex field.
        int previewX = x + 80;
        Gui.func_73734_a(previewX, y + 4, previewX + SQUARE, y + 4 + 16, 0xFF000000);
        if (color != -1) {
            Gui.func_73734_a(previewX + 1, y + 5, previewX + SQUARE - 1, y + 4 + 15,
                    0xFF000000 | color);
        } else {
            Minecraft.func_71410_x().field_71466_p.func_78276_b(
                    I18n.func_135052_a("gui.sstoragelegacy.color_picker.none"),
                    previewX + 4, y + 8, 0xFFFFFF);
        }

        hexField.func_146194_f();

        // Dye-colour swatch grid under the hex field.
        for (EnumDyeColor dye : EnumDyeColor.values()) {
            // Dye index modulo 8 gives the column and index / 8 the row; for example index 10
            // lands at column 2, row 1, that is previewX + 16, y + 48. mouseClicked repeats this
            // arithmetic, so both must change together.
            int sx = previewX + (dye.func_176765_a() % 8) * 8;
            int sy = y + 40 + (dye.func_176765_a() / 8) * 8;
            Gui.func_73734_a(sx, sy, sx + SWATCH, sy + SWATCH, 0xFF000000);
            Gui.func_73734_a(sx + 1, sy + 1, sx + SWATCH - 1, sy + SWATCH - 1,
                    0xFF000000 | dye.func_193350_e());
        }

        // These rectangles must match the hit tests in mouseClicked.
        drawButton(x + 4, y + HEIGHT - BUTTON_HEIGHT - 4, 44,
                "gui.sstoragelegacy.color_picker.none", mouseX, mouseY);
        drawButton(x + 52, y + HEIGHT - BUTTON_HEIGHT - 4, 46, "gui.cancel", mouseX, mouseY);
        drawButton(x + 102, y + HEIGHT - BUTTON_HEIGHT - 4, 44, "gui.done", mouseX, mouseY);

        GlStateManager.func_179126_j();
    }

    private void drawButton(int bx, int by, int width, String key, int mouseX, int mouseY) {
        boolean hovered = mouseX >= bx && mouseX < bx + width
                && mouseY >= by && mouseY < by + BUTTON_HEIGHT;
        Gui.func_73734_a(bx, by, bx + width, by + BUTTON_HEIGHT, 0xFF000000);
        Gui.func_73734_a(bx + 1, by + 1, bx + width - 1, by + BUTTON_HEIGHT - 1,
                hovered ? 0xFF8B8B8B : 0xFF6F6F6F);
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        String text = I18n.func_135052_a(key);
        // Text is centred by splitting the space left beside its width equally on both sides.
        font.func_175063_a(text, bx + (width - font.func_78256_a(text)) / 2f, by + 2, 0xFFFFFF);
    }

    /**
     * The first quad fades white to the pure hue across; the second lays black over it with alpha
     * rising from 0 at the top to 255 at the bottom, which needs the blending enabled here.
     * Together they give white at top left, the hue at top right and black along the bottom,
     * matching the marker mapping in draw.
     */
    private void drawSquare(int sx, int sy) {
        int hueColor = Color.HSBtoRGB(hue, 1f, 1f);
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        // Smooth shading makes the vertex colours blend across each quad; flat shading is restored
        // afterwards.
        GlStateManager.func_179103_j(GL11.GL_SMOOTH);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        // White -> pure hue, left to right.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        vertex(buffer, sx, sy, 0xFFFFFF, 255);
        vertex(buffer, sx, sy + SQUARE, 0xFFFFFF, 255);
        vertex(buffer, sx + SQUARE, sy + SQUARE, hueColor, 255);
        vertex(buffer, sx + SQUARE, sy, hueColor, 255);
        tessellator.func_78381_a();

        // Transparent -> black, top to bottom.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        vertex(buffer, sx, sy, 0x000000, 0);
        vertex(buffer, sx, sy + SQUARE, 0x000000, 255);
        vertex(buffer, sx + SQUARE, sy + SQUARE, 0x000000, 255);
        vertex(buffer, sx + SQUARE, sy, 0x000000, 0);
        tessellator.func_78381_a();

        GlStateManager.func_179103_j(GL11.GL_FLAT);
        GlStateManager.func_179098_w();
    }

    private void drawHueBar(int hx, int hy) {
        GlStateManager.func_179090_x();
        GlStateManager.func_179103_j(GL11.GL_SMOOTH);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        // Each of the six segments blends between hues i/6 and (i+1)/6; the last ends at hue 1,
        // which HSBtoRGB treats as red again, so the strip wraps.
        int steps = 6;
        for (int i = 0; i < steps; i++) {
            int top = Color.HSBtoRGB((float) i / steps, 1f, 1f);
            int bottom = Color.HSBtoRGB((float) (i + 1) / steps, 1f, 1f);
            // Float edges split the 64 pixels into segments of about 10.67 without gaps from
            // rounding.
            float y0 = hy + SQUARE * i / (float) steps;
            float y1 = hy + SQUARE * (i + 1) / (float) steps;
            vertex(buffer, hx, y0, top, 255);
            vertex(buffer, hx, y1, bottom, 255);
            vertex(buffer, hx + HUE_WIDTH, y1, bottom, 255);
            vertex(buffer, hx + HUE_WIDTH, y0, top, 255);
        }
        tessellator.func_78381_a();

        GlStateManager.func_179103_j(GL11.GL_FLAT);
        GlStateManager.func_179098_w();
    }

    /**
     * Splits 0xRRGGBB into channels and pairs them with a separate alpha, as the position-colour
     * vertex format expects.
     */
    private static void vertex(BufferBuilder buffer, float vx, float vy, int rgb, int alpha) {
        buffer.func_181662_b(vx, vy, 0.0D)
                .func_181669_b((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255, alpha)
                .func_181675_d();
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
        // The hex field sees every click first so it can gain or lose focus. Swatches and buttons
        // are tested on their own; where two swatches share a border pixel both match, and the
        // later one in dye order wins because setColor runs for each.
        hexField.func_146192_a(mouseX, mouseY, button);
        if (inside(mouseX, mouseY, x + 4, y + 4, SQUARE, SQUARE)) {
            draggingSquare = true;
            dragSquare(mouseX, mouseY);
        } else if (inside(mouseX, mouseY, x + 4 + SQUARE + 4, y + 4, HUE_WIDTH, SQUARE)) {
            draggingHue = true;
            dragHue(mouseY);
        }

        for (EnumDyeColor dye : EnumDyeColor.values()) {
            int sx = x + 80 + (dye.func_176765_a() % 8) * 8;
            int sy = y + 40 + (dye.func_176765_a() / 8) * 8;
            if (inside(mouseX, mouseY, sx, sy, SWATCH, SWATCH)) {
                setColor(dye.func_193350_e());
            }
        }

        int buttonY = y + HEIGHT - BUTTON_HEIGHT - 4;
        if (inside(mouseX, mouseY, x + 4, buttonY, 44, BUTTON_HEIGHT)) {
            // -1 reports no colour and Integer.MIN_VALUE reports cancel; Done passes the current
            // colour, which is still -1 if nothing was picked after "none".
            onDone.accept(-1);
        } else if (inside(mouseX, mouseY, x + 52, buttonY, 46, BUTTON_HEIGHT)) {
            onDone.accept(Integer.MIN_VALUE);
        } else if (inside(mouseX, mouseY, x + 102, buttonY, 44, BUTTON_HEIGHT)) {
            onDone.accept(this.color);
        }
    }

    public void mouseDragged(int mouseX, int mouseY) {
        // A press starts at most one drag, and the square is checked first.
        if (draggingSquare) {
            dragSquare(mouseX, mouseY);
        } else if (draggingHue) {
            dragHue(mouseY);
        }
    }

    public void mouseReleased() {
        draggingSquare = false;
        draggingHue = false;
    }

    private void dragSquare(int mouseX, int mouseY) {
        // Clamping lets the drag run past the edges; for example a cursor 80 pixels right of the
        // square's left edge gives 80/63, clamped to 1. Any drag replaces a "no colour" state with
        // a real colour.
        saturation = clamp((mouseX - (x + 4)) / (float) (SQUARE - 1));
        brightness = 1 - clamp((mouseY - (y + 4)) / (float) (SQUARE - 1));
        updateFromHsb();
    }

    private void dragHue(int mouseY) {
        hue = clamp((mouseY - (y + 4)) / (float) (SQUARE - 1));
        updateFromHsb();
    }

    public void keyTyped(char typedChar, int keyCode) {
        // Escape and Enter are handled before the field sees them, so they end the picker instead
        // of editing text.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            onDone.accept(Integer.MIN_VALUE);
            return;
        }
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            onDone.accept(this.color);
            return;
        }
        // The field reports whether it used the key; only then is its text read again.
        if (hexField.func_146201_a(typedChar, keyCode)) {
            String text = hexField.func_146179_b();
            if (text.startsWith("#")) {
                text = text.substring(1);
            }
            // Only exactly six characters after an optional '#' are parsed, the first a hex digit
            // so that a sign is not read. Other text leaves the current colour unchanged.
            if (text.length() == 6 && Character.digit(text.charAt(0), 16) >= 0) {
                try {
                    int parsed = Integer.parseInt(text, 16);
                    // setColor rewrites the field as "#RRGGBB", so the typed text is saved and put
                    // back; for example typing ff8000 sets colour 0xFF8000 while the field still
                    // shows ff8000.
                    String keep = hexField.func_146179_b();
                    setColor(parsed);
                    hexField.func_146180_a(keep);
                } catch (NumberFormatException ignored) {
                    // Keep editing until the text is a valid hex colour.
                }
            }
        }
    }

    /**
     * Half-open: the right and bottom edges lie outside, so a 9-pixel swatch covers offsets 0 to
     * 8.
     */
    private static boolean inside(int mouseX, int mouseY, int rx, int ry, int width, int height) {
        return mouseX >= rx && mouseX < rx + width && mouseY >= ry && mouseY < ry + height;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
