// Stand-in for Minecraft 1.12.2 / Forge (not served here): client player controller (block hit delay only).
package net.minecraft.client.multiplayer;

public class PlayerControllerMP {
    private int field_78781_i;
}
