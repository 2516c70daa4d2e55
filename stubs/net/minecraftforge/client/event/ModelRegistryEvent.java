// Stand-in for Minecraft 1.12.2 / Forge (not served here): fired when models are to be registered.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event {
}
