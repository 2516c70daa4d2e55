// Replacement for the absent library mod com.midezo.scorelegacy: a button cycling through states.
package com.midezo.scorelegacy.client.gui.controls;

import com.midezo.scorelegacy.client.gui.utils.Dimension;
import com.midezo.scorelegacy.client.gui.utils.Position;
import com.midezo.scorelegacy.client.gui.utils.UV;

import java.util.function.IntConsumer;
import java.util.function.Supplier;

public class ToggleButton<T> extends Widget {
    public static class StateData {
        private final UV uv;
        private final String tooltipKey;
        private final Dimension size;
        private final Position offset;

        public StateData(UV uv, String tooltipKey, Dimension size, Position offset) {
            this.uv = uv;
            this.tooltipKey = tooltipKey;
            this.size = size;
            this.offset = offset;
        }
    }

    private final ButtonDefinition.Toggle<T> definition;
    private final IntConsumer onClick;
    private final Supplier<T> state;

    public ToggleButton(Position position, ButtonDefinition.Toggle<T> definition, IntConsumer onClick, Supplier<T> state) {
        super(position);
        this.definition = definition;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        onClick.accept(button);
        return true;
    }

    @Override
    public int getWidth() {
        return 18;
    }

    @Override
    public int getHeight() {
        return 18;
    }
}
