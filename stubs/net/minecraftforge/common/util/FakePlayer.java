// Stand-in for Minecraft 1.12.2 / Forge (not served here): a server player without a client.
package net.minecraftforge.common.util;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class FakePlayer extends EntityPlayerMP {
    public FakePlayer(WorldServer world, String name) {
        super(world, name);
    }

    @Override
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
    }
}
