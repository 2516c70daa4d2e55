// Stand-in for Minecraft 1.12.2 / Forge (not served here): block materials.
package net.minecraft.block.material;

/**
 * Each material keeps only the two flags passed in, unlike Minecraft's Material, which is built
 * from a map colour.
 */
public class Material {
    public static final Material AIR = new Material(true, true);
    public static final Material GROUND = new Material(false, true);
    public static final Material field_151575_d = new Material(false, true);
    public static final Material field_151576_e = new Material(false, false);
    public static final Material IRON = new Material(false, false);

    private final boolean replaceable;
    private final boolean toolNotRequired;

    public Material(boolean replaceable, boolean toolNotRequired) {
        this.replaceable = replaceable;
        this.toolNotRequired = toolNotRequired;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public boolean isToolNotRequired() {
        return toolNotRequired;
    }
}
