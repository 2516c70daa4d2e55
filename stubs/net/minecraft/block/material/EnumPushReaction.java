// Stand-in for Minecraft 1.12.2 / Forge (not served here): piston push reactions.
package net.minecraft.block.material;

public enum EnumPushReaction {
    NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
