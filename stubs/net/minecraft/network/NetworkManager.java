// Stand-in for Minecraft 1.12.2 / Forge (not served here): a connection (a parameter type only).
package net.minecraft.network;

public class NetworkManager {
}
