// Replacement for the absent library mod com.midezo.scorelegacy: a width and height.
package com.midezo.scorelegacy.client.gui.utils;

public class Dimension {
    public static final Dimension SQUARE_16 = new Dimension(16, 16);
    private final int width;
    private final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
