package com.midezo.sstoragelegacy.block;

import com.midezo.scorelegacy.compat.MaterialCompat;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockPlanks;
import net.minecraft.util.IStringSerializable;

/**
 * Wood types for storage blocks:
 * Oak, Spruce, Birch, Jungle, Acacia, Dark Oak, Crimson & Warped.
 * Crimson and warped are only available when their compat material is available.
 */
public enum WoodType implements IStringSerializable {

    OAK("oak", BlockPlanks.EnumType.OAK, null),
    SPRUCE("spruce", BlockPlanks.EnumType.SPRUCE, null),
    BIRCH("birch", BlockPlanks.EnumType.BIRCH, null),
    JUNGLE("jungle", BlockPlanks.EnumType.JUNGLE, null),
    ACACIA("acacia", BlockPlanks.EnumType.ACACIA, null),
    DARK_OAK("dark_oak", BlockPlanks.EnumType.DARK_OAK, null),
    /**
     * CRIMSON and WARPED have no planks type, so getPlanks returns null for them and callers must
     * handle that.
     */
    CRIMSON("crimson", null, MaterialCompat.Material.CRIMSON),
    WARPED("warped", null, MaterialCompat.Material.WARPED);

    /**
     * Name of the wood type.
     */
    private final String name;

    /**
     * Planks that have this wood type, or null if not based on a planks type.
     */
    @Nullable
    private final BlockPlanks.EnumType planks;

    /**
     * Null means the wood type is always available. Otherwise isAvailable follows this material.
     */
    @Nullable
    private final MaterialCompat.Material material;

    /**
     * Default wood type.
     */
    public static final WoodType DEFAULT = ACACIA;

    WoodType(final String name, @Nullable final BlockPlanks.EnumType planks, @Nullable final MaterialCompat.Material material) {
        this.name = name;
        this.planks = planks;
        this.material = material;
    }

    public boolean isAvailable() {
        return material == null || material.isAvailable();
    }

    /**
     * @return the String representation of this enum.
     */
    @Nonnull
    @Override
    public String func_176610_l() {
        return this.name;
    }

    /**
     * @return the planks type of this wood type, or null if it has none.
     */
    @Nullable
    public BlockPlanks.EnumType getPlanks() {
        return this.planks;
    }

    /**
     * @return the translation key of this wood type.
     */
    public String getTranslationKey() {
        // Built from the lowercase name. For example, DARK_OAK gives
        // "wood_name.sstoragelegacy.dark_oak".
        return "wood_name.sstoragelegacy." + this.name;
    }

    @Nullable
    public static WoodType fromName(final String name) {
        // Matching ignores case, so "DARK_OAK" and "dark_oak" both give DARK_OAK. Availability is
        // not checked, so CRIMSON is returned even when its material is missing.
        for (final WoodType type : WoodType.values()) {
            if (type.name.equalsIgnoreCase(name))
                return type;
        }
        // Reached for an unknown name, and for a null name, since equalsIgnoreCase(null) is false.
        return null;
    }
}
