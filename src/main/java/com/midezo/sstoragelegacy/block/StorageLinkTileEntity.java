/*
 * Records one controller position, set only through linkToController and saved in NBT as a long;
 * being linked simply means that position is non-null. Linking and unlinking each mark the tile
 * dirty and tell the controller to add or remove this position as a linked block.
 */
package com.midezo.sstoragelegacy.block;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

/**
 * Joins a controller only when linked with the storage tool; the controller then reaches the
 * storages around this block.
 */
public class StorageLinkTileEntity extends TileEntity {
    private static final String CONTROLLER_POS_TAG = "controllerPos";
    @Nullable
    private BlockPos controllerPos = null;

    @Nullable
    public BlockPos getControllerPos() {
        return controllerPos;
    }

    public boolean isLinked() {
        return controllerPos != null;
    }

    public void linkToController(BlockPos controllerPos) {
        // Nothing is stored when the position holds no controller, so a failed link leaves any
        // earlier link in place.
        TileEntity te = field_145850_b.func_175625_s(controllerPos);
        if (te instanceof ControllerTileEntity) {
            this.controllerPos = controllerPos;
            func_70296_d();
            ((ControllerTileEntity) te).addLinkedBlock(field_174879_c);
        }
    }

    public void unlinkFromController() {
        if (controllerPos == null) {
            return;
        }
        // Fetched before clearing, because clearController nulls the position this lookup uses.
        TileEntity te = field_145850_b.func_175625_s(controllerPos);
        // Cleared first, so the controller no longer counts this block when it rechecks its reach.
        clearController();
        if (te instanceof ControllerTileEntity) {
            ((ControllerTileEntity) te).removeLinkedBlock(field_174879_c);
        }
    }

    /**
     * Resets only local state and does not tell the controller; unlinkFromController does both.
     */
    void clearController() {
        controllerPos = null;
        func_70296_d();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        if (controllerPos != null) {
            tag.func_74772_a(CONTROLLER_POS_TAG, controllerPos.func_177986_g());
        }
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        controllerPos = tag.func_74764_b(CONTROLLER_POS_TAG) ? BlockPos.func_177969_a(tag.func_74763_f(CONTROLLER_POS_TAG)) : null;
    }
}
