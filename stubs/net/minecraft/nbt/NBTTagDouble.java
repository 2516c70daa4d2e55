// Stand-in for Minecraft 1.12.2 / Forge (not served here): double NBT tag.
package net.minecraft.nbt;

public class NBTTagDouble extends NBTPrimitive {
    public NBTTagDouble(double value) {
        super(value, 6, "d");
    }
}
