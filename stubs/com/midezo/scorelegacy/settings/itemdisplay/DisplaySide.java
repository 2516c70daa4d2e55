// Replacement for the absent library mod com.midezo.scorelegacy: which face of a storage shows its display items.
package com.midezo.scorelegacy.settings.itemdisplay;

public enum DisplaySide {
    FRONT,
    LEFT,
    RIGHT
}
