// Stand-in for Minecraft 1.12.2 / Forge (not served here): a border that contains everything.
package net.minecraft.world.border;

import net.minecraft.util.math.BlockPos;

public class WorldBorder {
    public boolean func_177746_a(BlockPos pos) {
        return true;
    }
}
