// Replacement for the absent library mod com.midezo.scorelegacy: screen helpers (nothing is drawn here).
package com.midezo.scorelegacy.client.gui.utils;

import com.midezo.scorelegacy.client.gui.controls.ToggleButton;

import java.util.Collections;
import java.util.List;

public final class GuiHelper {
    private static List<String> tooltipToRender = Collections.emptyList();

    private GuiHelper() {}

    public static ToggleButton.StateData getButtonStateData(UV uv, String tooltipKey, Dimension size, Position offset) {
        return new ToggleButton.StateData(uv, tooltipKey, size, offset);
    }

    public static void setTooltipToRender(List<String> tooltip) {
        tooltipToRender = tooltip;
    }
}
