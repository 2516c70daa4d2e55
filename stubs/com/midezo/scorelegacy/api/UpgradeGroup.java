// Replacement for the absent library mod com.midezo.scorelegacy: upgrades that share one count limit.
package com.midezo.scorelegacy.api;

public enum UpgradeGroup {
    STACK_UPGRADES("stack_upgrades"),
    COOKING_UPGRADES("cooking_upgrades");

    private final String name;

    UpgradeGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
