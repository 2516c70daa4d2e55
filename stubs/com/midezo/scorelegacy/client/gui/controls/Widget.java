// Replacement for the absent library mod com.midezo.scorelegacy: a screen element (draws nothing here).
package com.midezo.scorelegacy.client.gui.controls;

import com.midezo.scorelegacy.client.gui.utils.Position;

public abstract class Widget {
    protected int x;
    protected int y;

    protected Widget(Position position) {
        x = position.getX();
        y = position.getY();
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /** One frame: the background, then the widget. */
    public void render(int mouseX, int mouseY, float partialTicks) {
        renderBg(mouseX, mouseY);
        renderWidget(mouseX, mouseY, partialTicks);
    }

    protected void renderBg(int mouseX, int mouseY) {
    }

    protected void renderWidget(int mouseX, int mouseY, float partialTicks) {
    }

    /** A click at a point of the screen; true when this widget took it. */
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        return false;
    }

    protected boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= x && mouseX < x + getWidth() && mouseY >= y && mouseY < y + getHeight();
    }
}
