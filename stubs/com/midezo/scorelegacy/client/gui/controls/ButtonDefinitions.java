// Replacement for the absent library mod com.midezo.scorelegacy: button definition factories.
package com.midezo.scorelegacy.client.gui.controls;

import java.util.Map;

public final class ButtonDefinitions {
    private ButtonDefinitions() {}

    public static <T> ButtonDefinition.Toggle<T> createToggleButtonDefinition(Map<T, ToggleButton.StateData> stateData) {
        return new ButtonDefinition.Toggle<>(stateData);
    }
}
