// Stand-in for Minecraft 1.12.2 / Forge (not served here): short NBT tag.
package net.minecraft.nbt;

import net.minecraftforge.common.util.Constants;

public class NBTTagShort extends NBTPrimitive {
    public NBTTagShort(short value) {
        super(value, Constants.NBT.TAG_SHORT, "s");
    }
}
