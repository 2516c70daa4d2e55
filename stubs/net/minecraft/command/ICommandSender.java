// Stand-in for Minecraft 1.12.2 / Forge (not served here): who runs a command.
package net.minecraft.command;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    default void func_145747_a(ITextComponent component) {
    }

    World func_130014_f_();

    default BlockPos func_180425_c() {
        return new BlockPos(0, 0, 0);
    }
}
