// Replacement for the absent library mod com.midezo.scorelegacy: a screen position.
package com.midezo.scorelegacy.client.gui.utils;

public class Position {
    private final int x;
    private final int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
