// Stand-in for Minecraft 1.12.2 / Forge (not served here): numeric NBT tags.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    final Number value;
    private final byte id;
    private final String suffix;

    NBTPrimitive(Number value, int id, String suffix) {
        this.value = value;
        this.id = (byte) id;
        this.suffix = suffix;
    }

    @Override
    public byte getId() {
        return id;
    }

    /**
     * For float and double values, getInt and getLong truncate here; Minecraft floors them, so
     * -1.5 gives -1, not -2.
     */
    public long getLong() {
        return value.longValue();
    }

    public int getInt() {
        return value.intValue();
    }

    public short getShort() {
        return value.shortValue();
    }

    public byte getByte() {
        return value.byteValue();
    }

    public double getDouble() {
        return value.doubleValue();
    }

    public float getFloat() {
        return value.floatValue();
    }

    @Override
    public NBTBase func_74737_b() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTPrimitive && ((NBTPrimitive) o).id == id && ((NBTPrimitive) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + id;
    }

    @Override
    public String toString() {
        return value + suffix;
    }
}
