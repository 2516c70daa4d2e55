// Replacement for the absent library mod com.midezo.scorelegacy: a widget made of child widgets.
package com.midezo.scorelegacy.client.gui.controls;

import com.midezo.scorelegacy.client.gui.utils.Position;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeWidget<T extends Widget> extends Widget {
    protected final List<T> children = new ArrayList<>();

    protected CompositeWidget(Position position) {
        super(position);
    }

    protected void addChild(T child) {
        children.add(child);
    }

    @Override
    protected void renderWidget(int mouseX, int mouseY, float partialTicks) {
        for (T child : children) {
            child.render(mouseX, mouseY, partialTicks);
        }
    }

    /** The click goes to the child under the mouse. */
    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        for (T child : children) {
            if (child.isMouseOver(mouseX, mouseY) && child.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }
}
