// Stand-in for Minecraft 1.12.2 / Forge (not served here): long NBT tag.
package net.minecraft.nbt;

import net.minecraftforge.common.util.Constants;

public class NBTTagLong extends NBTPrimitive {
    public NBTTagLong(long value) {
        super(value, Constants.NBT.TAG_LONG, "L");
    }
}
