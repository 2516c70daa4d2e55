// Stand-in for Minecraft 1.12.2 / Forge (not served here): a network handler.
package net.minecraft.network;

public interface INetHandler {
}
