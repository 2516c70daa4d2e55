// Stand-in for Minecraft 1.12.2 / Forge (not served here): the server (a parameter type only).
package net.minecraft.server;

public abstract class MinecraftServer {
}
