// Stand-in for Minecraft 1.12.2 / Forge (not served here): long NBT tag.
package net.minecraft.nbt;

public class NBTTagLong extends NBTPrimitive {
    public NBTTagLong(long value) {
        super(value, 4, "L");
    }
}
