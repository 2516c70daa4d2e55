// Stand-in for Minecraft 1.12.2 / Forge (not served here): list NBT tag.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraftforge.common.util.Constants;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();
    private byte tagType;

    @Override
    public byte getId() {
        return Constants.NBT.TAG_LIST;
    }

    public int getTagType() {
        return tagType;
    }

    public void func_74742_a(NBTBase tag) {
        if (tagType == Constants.NBT.TAG_END) {
            tagType = tag.getId();
        } else if (tagType != tag.getId()) {
            return;
        }
        tags.add(tag);
    }

    /**
     * Here set checks neither index nor tag type and throws on a bad index; Minecraft's set logs a
     * warning and skips a bad index or mismatching type.
     */
    public void set(int index, NBTBase tag) {
        tags.set(index, tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    public NBTBase get(int index) {
        return tags.get(index);
    }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = index >= 0 && index < tags.size() ? tags.get(index) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public NBTBase func_74744_a(int index) {
        return tags.remove(index);
    }

    @Override
    public boolean func_82582_d() {
        return tags.isEmpty();
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tags) {
            copy.tags.add(tag.func_74737_b());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.stream().map(Object::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
