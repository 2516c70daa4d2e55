// Stand-in for Minecraft 1.12.2 / Forge (not served here): compound NBT tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Pattern;

import net.minecraftforge.common.util.Constants;

public class NBTTagCompound extends NBTBase {
    private static final Pattern SIMPLE = Pattern.compile("[A-Za-z0-9._+-]+");
    /**
     * Keys keep insertion order here, so func_150296_c lists them in the order they were set;
     * Minecraft keeps them in a HashMap, whose order follows the key hashes.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return Constants.NBT.TAG_COMPOUND;
    }

    public Set<String> func_150296_c() {
        return tags.keySet();
    }

    public void func_74782_a(String key, NBTBase value) {
        tags.put(key, value);
    }

    public void setByte(String key, byte value) {
        tags.put(key, new NBTTagByte(value));
    }

    public void setShort(String key, short value) {
        tags.put(key, new NBTTagShort(value));
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, new NBTTagInt(value));
    }

    public void func_74772_a(String key, long value) {
        tags.put(key, new NBTTagLong(value));
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, new NBTTagString(value));
    }

    public void func_74757_a(String key, boolean value) {
        setByte(key, (byte) (value ? 1 : 0));
    }

    public void func_186854_a(String key, UUID value) {
        func_74772_a(key + "Most", value.getMostSignificantBits());
        func_74772_a(key + "Least", value.getLeastSignificantBits());
    }

    public UUID func_186857_a(String key) {
        return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least"));
    }

    public boolean func_186855_b(String key) {
        return hasKey(key + "Most", Constants.NBT.TAG_ANY_NUMERIC) && hasKey(key + "Least", Constants.NBT.TAG_ANY_NUMERIC);
    }

    public NBTBase getTag(String key) {
        return tags.get(key);
    }

    public byte getTagId(String key) {
        NBTBase tag = tags.get(key);
        return tag == null ? Constants.NBT.TAG_END : tag.getId();
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public boolean hasKey(String key, int type) {
        int id = getTagId(key);
        return id == type || type == Constants.NBT.TAG_ANY_NUMERIC && id >= Constants.NBT.TAG_BYTE && id <= Constants.NBT.TAG_DOUBLE;
    }

    private NBTPrimitive num(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTPrimitive ? (NBTPrimitive) tag : new NBTTagByte((byte) 0);
    }

    public byte getByte(String key) {
        return num(key).getByte();
    }

    public short getShort(String key) {
        return num(key).getShort();
    }

    public int func_74762_e(String key) {
        return num(key).getInt();
    }

    public long func_74763_f(String key) {
        return num(key).getLong();
    }

    public float getFloat(String key) {
        return num(key).getFloat();
    }

    public double getDouble(String key) {
        return num(key).getDouble();
    }

    public boolean func_74767_n(String key) {
        return getByte(key) != 0;
    }

    public String func_74779_i(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).getString() : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_82582_d() || list.getTagType() == type) {
                return list;
            }
        }
        return new NBTTagList();
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    @Override
    public boolean func_82582_d() {
        return tags.isEmpty();
    }

    public void merge(NBTTagCompound other) {
        for (Map.Entry<String, NBTBase> e : other.tags.entrySet()) {
            if (e.getValue() instanceof NBTTagCompound && tags.get(e.getKey()) instanceof NBTTagCompound) {
                ((NBTTagCompound) tags.get(e.getKey())).merge((NBTTagCompound) e.getValue());
            } else {
                tags.put(e.getKey(), e.getValue().func_74737_b());
            }
        }
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        tags.forEach((k, v) -> copy.tags.put(k, v.func_74737_b()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("{");
        // Keys are always sorted here, so {b:1,a:2} prints as {a:2,b:1}; Minecraft sorts them only
        // when its debug logging is on and otherwise prints map order.
        for (String key : new TreeSet<>(tags.keySet())) {
            if (s.length() > 1) {
                s.append(',');
            }
            s.append(SIMPLE.matcher(key).matches() ? key : quote(key)).append(':').append(tags.get(key));
        }
        return s.append('}').toString();
    }
}
