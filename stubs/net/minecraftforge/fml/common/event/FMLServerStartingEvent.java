// Stand-in for Minecraft 1.12.2 / Forge (not served here): server start; commands go to the host.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.launchwrapper.Launch;

public class FMLServerStartingEvent {
    public void registerServerCommand(ICommand command) {
        Launch.commands.put(command.func_71517_b(), command);
    }
}
