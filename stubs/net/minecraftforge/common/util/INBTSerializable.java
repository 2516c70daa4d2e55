// Stand-in for Minecraft 1.12.2 / Forge (not served here): NBT round-trip contract.
package net.minecraftforge.common.util;

import net.minecraft.nbt.NBTBase;

public interface INBTSerializable<T extends NBTBase> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
