// Stand-in for Minecraft 1.12.2 / Forge (not served here): base of NBT tags.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte getId();

    public abstract NBTBase func_74737_b();

    public boolean func_82582_d() {
        return false;
    }

    static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
