// Replacement for the absent library mod com.midezo.scorelegacy: availability of materials that only some mods add.
package com.midezo.scorelegacy.compat;

import net.minecraft.item.Item;

public final class MaterialCompat {
    public enum Material {
        COPPER("copper_ingot"),
        NETHERITE("netherite_ingot"),
        CRIMSON("crimson_planks"),
        WARPED("warped_planks"),
        STONECUTTER("stonecutter");

        private final String itemPath;

        Material(String itemPath) {
            this.itemPath = itemPath;
        }

        /** True when some mod registered an item of this material. */
        public boolean isAvailable() {
            return itemExists(itemPath);
        }
    }

    private MaterialCompat() {}

    /** True when an item with this registry path exists in any namespace. */
    public static boolean itemExists(String path) {
        for (Item item : Item.field_150901_e) {
            if (item.getRegistryName() != null && path.equals(item.getRegistryName().func_110623_a())) {
                return true;
            }
        }
        return false;
    }

    /** The storages' compat recipes ship with no resource here, so there is nothing to load. */
    public static void loadCompatRecipes(String modId) {
    }
}
