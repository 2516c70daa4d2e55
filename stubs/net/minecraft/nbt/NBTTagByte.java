// Stand-in for Minecraft 1.12.2 / Forge (not served here): byte NBT tag.
package net.minecraft.nbt;

import net.minecraftforge.common.util.Constants;

public class NBTTagByte extends NBTPrimitive {
    public NBTTagByte(byte value) {
        super(value, Constants.NBT.TAG_BYTE, "b");
    }
}
