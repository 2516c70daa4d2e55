// Stand-in for Minecraft 1.12.2 / Forge (not served here): float NBT tag.
package net.minecraft.nbt;

public class NBTTagFloat extends NBTPrimitive {
    public NBTTagFloat(float value) {
        super(value, 5, "f");
    }
}
