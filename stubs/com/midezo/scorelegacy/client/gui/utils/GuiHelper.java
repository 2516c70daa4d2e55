// Replacement for the absent library mod com.midezo.scorelegacy: screen helpers (a tooltip goes to the screen's hovering text).
package com.midezo.scorelegacy.client.gui.utils;

import com.midezo.scorelegacy.client.gui.controls.ToggleButton;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;

public final class GuiHelper {
    private static List<String> tooltipToRender = Collections.emptyList();

    private GuiHelper() {}

    public static ToggleButton.StateData getButtonStateData(UV uv, String tooltipKey, Dimension size, Position offset) {
        return new ToggleButton.StateData(uv, tooltipKey, size, offset);
    }

    public static void setTooltipToRender(List<String> tooltip) {
        tooltipToRender = tooltip;
    }

    /** Draws the tooltip a widget set this frame as the screen's hovering text, then clears it. */
    public static void renderTooltip(GuiScreen screen, int mouseX, int mouseY) {
        screen.func_146283_a(tooltipToRender, mouseX, mouseY);
        tooltipToRender = Collections.emptyList();
    }
}
