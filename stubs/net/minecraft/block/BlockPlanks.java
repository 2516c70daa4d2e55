// Stand-in for Minecraft 1.12.2 / Forge (not served here): plank wood types.
package net.minecraft.block;

public class BlockPlanks {
    public enum EnumType {
        OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, DARK_OAK
    }
}
