// Stand-in for Minecraft 1.12.2 / Forge (not served here): the client world (isRemote true).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient() {
        super(true);
    }
}
