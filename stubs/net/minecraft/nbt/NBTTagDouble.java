// Stand-in for Minecraft 1.12.2 / Forge (not served here): double NBT tag.
package net.minecraft.nbt;

import net.minecraftforge.common.util.Constants;

public class NBTTagDouble extends NBTPrimitive {
    public NBTTagDouble(double value) {
        super(value, Constants.NBT.TAG_DOUBLE, "d");
    }
}
