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
}
