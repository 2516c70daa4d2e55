package com.midezo.sstoragelegacy.block;

import javax.annotation.Nonnull;

import net.minecraft.util.IStringSerializable;

/**
 * Determines the tint mode.
 * This property describes whether a block is tinted with the main color,
 * with the accent color, or both.
 */
public enum TintMode implements IStringSerializable {
    NONE("none"),
    MAIN("main"),
    ACCENT("accent"),
    BOTH("both");

    private final String name;

    TintMode(String name) {
        this.name = name;
    }

    @Nonnull
    @Override
    public String func_176610_l() {
        // The lowercase name is the serialized property value.
        return this.name;
    }

    /**
     * Maps the two flags to one of four constants. For example, (false, true) gives ACCENT and
     * (true, true) gives BOTH.
     */
    public static TintMode of(boolean hasMain, boolean hasAccent) {
        if (hasMain) {
            return hasAccent ? BOTH : MAIN;
        }
        return hasAccent ? ACCENT : NONE;
    }
}
