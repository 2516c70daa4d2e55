// Stand-in for Minecraft 1.12.2 / Forge (not served here): short NBT tag.
package net.minecraft.nbt;

public class NBTTagShort extends NBTPrimitive {
    public NBTTagShort(short value) {
        super(value, 2, "s");
    }
}
