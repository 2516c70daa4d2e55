// Replacement for the absent library mod com.midezo.scorelegacy: a texture coordinate.
package com.midezo.scorelegacy.client.gui.utils;

public class UV {
    private final int u;
    private final int v;

    public UV(int u, int v) {
        this.u = u;
        this.v = v;
    }
}
