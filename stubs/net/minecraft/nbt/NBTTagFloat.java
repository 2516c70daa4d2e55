// Stand-in for Minecraft 1.12.2 / Forge (not served here): float NBT tag.
package net.minecraft.nbt;

import net.minecraftforge.common.util.Constants;

public class NBTTagFloat extends NBTPrimitive {
    public NBTTagFloat(float value) {
        super(value, Constants.NBT.TAG_FLOAT, "f");
    }
}
