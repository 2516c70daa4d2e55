// Stand-in for Minecraft 1.12.2 / Forge (not served here): player abilities.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75098_d;
}
