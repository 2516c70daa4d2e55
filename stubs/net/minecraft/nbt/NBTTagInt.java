// Stand-in for Minecraft 1.12.2 / Forge (not served here): int NBT tag.
package net.minecraft.nbt;

public class NBTTagInt extends NBTPrimitive {
    public NBTTagInt(int value) {
        super(value, 3, "");
    }
}
