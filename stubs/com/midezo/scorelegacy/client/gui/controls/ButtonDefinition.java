// Replacement for the absent library mod com.midezo.scorelegacy: what a button shows.
package com.midezo.scorelegacy.client.gui.controls;

import java.util.Map;

public class ButtonDefinition {
    public static class Toggle<T> extends ButtonDefinition {
        private final Map<T, ToggleButton.StateData> stateData;

        public Toggle(Map<T, ToggleButton.StateData> stateData) {
            this.stateData = stateData;
        }

    }
}
