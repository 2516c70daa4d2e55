// Replacement for the absent library mod com.midezo.scorelegacy: storage container classes for the recipe viewer integration.
package com.midezo.scorelegacy.compat.jei;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.inventory.Container;

public final class StorageContainerClasses {
    private static final Set<Class<? extends Container>> CLASSES = new LinkedHashSet<>();

    private StorageContainerClasses() {}

    public static void register(Class<? extends Container> containerClass) {
        CLASSES.add(containerClass);
    }

}
