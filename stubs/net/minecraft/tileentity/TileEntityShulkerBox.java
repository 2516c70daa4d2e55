// Stand-in for Minecraft 1.12.2 / Forge (not served here): the vanilla shulker box tile.
package net.minecraft.tileentity;

public class TileEntityShulkerBox extends TileEntityLockableLoot {
    @Override
    protected String defaultName() {
        return "container.shulkerBox";
    }
}
