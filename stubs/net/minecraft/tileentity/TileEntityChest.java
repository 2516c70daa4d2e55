// Stand-in for Minecraft 1.12.2 / Forge (not served here): the vanilla chest tile.
package net.minecraft.tileentity;

public class TileEntityChest extends TileEntityLockableLoot {
    @Override
    protected String defaultName() {
        return "container.chest";
    }
}
