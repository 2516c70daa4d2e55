// Stand-in for Minecraft 1.12.2 / Forge (not served here): string NBT tag.
package net.minecraft.nbt;

import net.minecraftforge.common.util.Constants;

public class NBTTagString extends NBTBase {
    private final String data;

    /**
     * A null string is accepted here; Minecraft's constructor throws IllegalArgumentException for
     * it.
     */
    public NBTTagString(String data) {
        this.data = data;
    }

    public String getString() {
        return data;
    }

    @Override
    public byte getId() {
        return Constants.NBT.TAG_STRING;
    }

    @Override
    public NBTBase func_74737_b() {
        return this;
    }

    @Override
    public boolean func_82582_d() {
        return data.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagString && ((NBTTagString) o).data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return quote(data);
    }
}
