// Stand-in for Minecraft 1.12.2 / Forge (not served here): bad NBT text.
package net.minecraft.nbt;

public class NBTException extends Exception {
    public NBTException(String message) {
        super(message);
    }
}
