// Stand-in for Minecraft 1.12.2 / Forge (not served here): a mod lifecycle event.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
