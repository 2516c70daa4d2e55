/*
 * Holds a barrel's flat-top flag and material map on top of the shared storage tile data, and
 * moves both through sync tags and item stacks using the same helpers. Changes to the material map
 * mark the tile as changed and notify clients, and the open state is mirrored onto the block's
 * OPEN property with a sound.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.sstoragelegacy.item.BarrelMaterials;
import com.midezo.sstoragelegacy.item.StorageItemData;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class BarrelTileEntity extends StorageTileEntity
{
    private boolean flatTop = false;
    /**
     * Starts as the shared empty map, so getMaterials never returns null before any data is read.
     */
    private Map<BarrelMaterial, String> materials = Collections.emptyMap();

    public boolean isFlatTop()
    {
        return flatTop;
    }

    public Map<BarrelMaterial, String> getMaterials()
    {
        return materials;
    }

    public void setMaterials(Map<BarrelMaterial, String> materials)
    {
        // An empty map becomes the shared empty map, because the EnumMap copy constructor cannot
        // build from an empty map that is not itself an EnumMap. A non-empty map is copied, so
        // later changes to the caller's map do not reach the barrel.
        this.materials = materials.isEmpty() ? Collections.emptyMap() : new EnumMap<>(materials);
        func_70296_d();
        notifyClients();
    }

    @Override
    public int getDisplayItemLimit()
    {
        return 4;
    }

    @Override
    protected void onOpenStateChanged(boolean open)
    {
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        // Stops when the block is no longer a barrel or OPEN already matches, so the sound and the
        // block update happen only on a real change.
        if (!(state.func_177230_c() instanceof BarrelBlock) || state.func_177229_b(BarrelBlock.OPEN) == open)
        {
            return;
        }

        playSound(open ? SoundEvents.field_187657_V : SoundEvents.field_187651_T, state.func_177229_b(BarrelBlock.FACING), 0.5F);
        field_145850_b.func_180501_a(field_174879_c, state.func_177226_a(BarrelBlock.OPEN, open), 3);
    }

    @Override
    protected void writeExtraSyncData(NBTTagCompound tag)
    {
        tag.func_74757_a("flatTop", flatTop);
        BarrelMaterials.write(tag, materials);
    }

    @Override
    protected void readExtraSyncData(NBTTagCompound tag)
    {
        flatTop = tag.func_74767_n("flatTop");
        Map<BarrelMaterial, String> read = BarrelMaterials.read(tag);
        // An empty result is replaced by the shared empty map, as setMaterials does, so an empty
        // materials map is handled the same way on every path.
        materials = read.isEmpty() ? Collections.emptyMap() : read;
    }

    @Override
    protected void readExtraFromStack(ItemStack stack)
    {
        flatTop = StorageItemData.isFlatTop(stack);
        Map<BarrelMaterial, String> read = BarrelMaterials.get(stack);
        materials = read.isEmpty() ? Collections.emptyMap() : read;
    }

    @Override
    protected void writeExtraToStack(ItemStack stack)
    {
        StorageItemData.setFlatTop(stack, flatTop);
        BarrelMaterials.set(stack, materials);
    }
}
