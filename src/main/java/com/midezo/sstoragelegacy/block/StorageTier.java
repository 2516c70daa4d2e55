/*
 * Lists the storage tiers, each with a name prefix shared by registry names and models, inventory
 * and upgrade slot counts, and an optional compat material that gates availability.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.scorelegacy.compat.MaterialCompat;

import javax.annotation.Nullable;

public enum StorageTier {
    WOOD("", 27, 1, null),
    COPPER("copper_", 45, 1, MaterialCompat.Material.COPPER),
    IRON("iron_", 54, 2, null),
    GOLD("gold_", 81, 3, null),
    DIAMOND("diamond_", 108, 4, null),
    /**
     * NETHERITE and NETHER_STAR have equal slot counts; they differ in prefix and in whether
     * availability depends on a material.
     */
    NETHERITE("netherite_", 132, 5, MaterialCompat.Material.NETHERITE),
    NETHER_STAR("nether_star_", 132, 5, null);

    private final String prefix;
    private final int inventorySlots;
    private final int upgradeSlots;
    @Nullable
    private final MaterialCompat.Material material;
    StorageTier(String prefix, int inventorySlots, int upgradeSlots, @Nullable MaterialCompat.Material material) {
        this.prefix = prefix;
        this.inventorySlots = inventorySlots;
        this.upgradeSlots = upgradeSlots;
        this.material = material;
    }

    /**
     * A tier with no material is always available, and the rest defer to their material's own
     * check.
     */
    public boolean isAvailable() {
        return material == null || material.isAvailable();
    }

    /**
     * Prepends the tier prefix, so IRON with "chest" gives "iron_chest".
     */
    public String getRegistryName(String storageName) {
        return prefix + storageName;
    }

    public int getInventorySlots() {
        return inventorySlots;
    }

    public int getUpgradeSlots() {
        return upgradeSlots;
    }

    /**
     * @return the prefix of this tier's models
     */
    public String getModelPrefix() {
        return prefix;
    }

}
