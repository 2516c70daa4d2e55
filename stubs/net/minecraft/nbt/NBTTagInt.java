// Stand-in for Minecraft 1.12.2 / Forge (not served here): int NBT tag.
package net.minecraft.nbt;

import net.minecraftforge.common.util.Constants;

public class NBTTagInt extends NBTPrimitive {
    public NBTTagInt(int value) {
        super(value, Constants.NBT.TAG_INT, "");
    }
}
