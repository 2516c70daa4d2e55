package com.midezo.sstoragelegacy.block;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Barrel parts that can carry a material. The parents come first so compact finds the largest group
 * first, and the leaves come last so a leaf overrides its parent when uncompacted. Leaves are in
 * decoration-table order, so every fill source of a leaf is filled before the leaf itself.
 */
public enum BarrelMaterial {
    ALL(Part.WHOLE),
    ALL_TRIM(Part.TRIM),
    ALL_BUT_TRIM(Part.CORE),
    TOP_ALL(Part.WHOLE),
    TOP_INNER_TRIM(Part.TRIM),
    TOP_TRIM(Part.TRIM),
    SIDE_TRIM(Part.TRIM),
    BOTTOM_TRIM(Part.TRIM),
    TOP(Part.CORE),
    SIDE(Part.CORE),
    BOTTOM(Part.CORE);

    /**
     * Which tint a part sits under: the main colour covers the core, the accent colour the trim.
     * WHOLE spans both.
     */
    public enum Part {
        CORE, TRIM, WHOLE
    }

    private final Part part;

    BarrelMaterial(Part part) {
        this.part = part;
    }

    public Part getPart() {
        return part;
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Nullable
    public static BarrelMaterial fromName(String name) {
        for (BarrelMaterial material : values()) {
            if (material.getName().equals(name)) {
                return material;
            }
        }
        return null;
    }

    public boolean isLeaf() {
        return ordinal() >= TOP_INNER_TRIM.ordinal();
    }

    /**
     * The leaves this part covers; a leaf covers only itself.
     */
    public List<BarrelMaterial> getChildren() {
        switch (this) {
            case ALL:
                return Arrays.asList(TOP_INNER_TRIM, TOP_TRIM, SIDE_TRIM, BOTTOM_TRIM, TOP, SIDE, BOTTOM);
            case ALL_TRIM:
                return Arrays.asList(TOP_INNER_TRIM, TOP_TRIM, SIDE_TRIM, BOTTOM_TRIM);
            case ALL_BUT_TRIM:
                return Arrays.asList(TOP, SIDE, BOTTOM);
            case TOP_ALL:
                return Arrays.asList(TOP_INNER_TRIM, TOP_TRIM, TOP);
            default:
                return Collections.singletonList(this);
        }
    }

    /**
     * Where an unset leaf takes its material from, first present source first. It follows the
     * decoration table's inheritance, so the block above the barrel's centre can fill every part.
     */
    public static List<BarrelMaterial> getFillFromDefaults(BarrelMaterial leaf) {
        switch (leaf) {
            case TOP_INNER_TRIM:
                return Arrays.asList(TOP_TRIM, TOP);
            case TOP_TRIM:
                return Collections.singletonList(TOP_INNER_TRIM);
            case SIDE_TRIM:
                return Collections.singletonList(TOP_TRIM);
            case BOTTOM_TRIM:
                return Collections.singletonList(SIDE_TRIM);
            case TOP:
                return Arrays.asList(TOP_TRIM, TOP_INNER_TRIM);
            case SIDE:
                return Collections.singletonList(TOP);
            case BOTTOM:
                return Collections.singletonList(SIDE);
            default:
                return Collections.emptyList();
        }
    }
}
