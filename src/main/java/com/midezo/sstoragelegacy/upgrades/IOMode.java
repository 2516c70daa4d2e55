package com.midezo.sstoragelegacy.upgrades;

/**
 * What a hopper upgrade does on one side. DISABLED marks a side that cannot be set, so the user
 * cycle skips it.
 */
public enum IOMode {
    PUSH("push"),
    PULL("pull"),
    PUSH_PULL("push_pull"),
    OFF("off"),
    DISABLED("disabled");

    private final String name;

    IOMode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean canPull() {
        return this == PULL || this == PUSH_PULL;
    }

    public boolean canPush() {
        return this == PUSH || this == PUSH_PULL;
    }

    /**
     * PULL, PUSH, PUSH_PULL, OFF and round again; DISABLED stays as it is.
     */
    public IOMode next() {
        return switch (this) {
            case PULL -> PUSH;
            case PUSH -> PUSH_PULL;
            case PUSH_PULL -> OFF;
            case OFF -> PULL;
            default -> DISABLED;
        };
    }

    /**
     * A null or unknown name falls back to OFF.
     */
    public static IOMode fromName(String name) {
        for (IOMode mode : values()) {
            if (mode.name.equals(name)) {
                return mode;
            }
        }
        return OFF;
    }
}
