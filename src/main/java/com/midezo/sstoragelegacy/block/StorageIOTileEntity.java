/*
 * Exposes a controller's network inventory as this block's item handler, limited by the block's
 * mode, and tracks which controller it belongs to and whether a link made that membership. The
 * block joins either by adjacency through tryToAddToController or through linkToController. Both
 * store the position, mark the tile dirty and register with the controller. leave clears the local
 * state before telling the controller to drop the block. The position and linked flag are saved in
 * NBT. Capability queries look the controller up again each time, so a missing or replaced
 * controller makes the handler disappear.
 */
package com.midezo.sstoragelegacy.block;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;

/**
 * Gives automation access to a controller's network: insert only, extract only or both, as the
 * block's mode says. It joins a controller next to it, or one it is linked to with the storage tool.
 */
public class StorageIOTileEntity extends TileEntity {
    private static final String CONTROLLER_POS_TAG = "controllerPos";
    private static final String LINKED_TAG = "linked";
    @Nullable
    private BlockPos controllerPos = null;
    private boolean linked = false;

    @Nullable
    public BlockPos getControllerPos() {
        return controllerPos;
    }

    public boolean isLinked() {
        return linked;
    }

    /**
     * Adjacency membership, so linked is reset and a later unlinkFromController will not leave
     * this controller.
     */
    void joinController(BlockPos controllerPos) {
        this.controllerPos = controllerPos;
        linked = false;
        func_70296_d();
    }

    void clearController() {
        controllerPos = null;
        linked = false;
        func_70296_d();
    }

    /**
     * Joins the controller of the first neighbour that is one, or that belongs to one.
     */
    public void tryToAddToController() {
        // Checks the six faces in EnumFacing order and stops at the first neighbour whose
        // controller exists and reaches this position. A neighbouring IO, link or storage block
        // passes on the controller it belongs to, so membership spreads through chains of these
        // blocks.
        for (EnumFacing side : EnumFacing.values()) {
            TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
            BlockPos found = te instanceof ControllerTileEntity ? te.func_174877_v()
                    : te instanceof StorageTileEntity ? ((StorageTileEntity) te).getControllerPos()
                    : te instanceof StorageIOTileEntity ? ((StorageIOTileEntity) te).getControllerPos()
                    : te instanceof StorageLinkTileEntity ? ((StorageLinkTileEntity) te).getControllerPos() : null;
            ControllerTileEntity controller = found == null ? null : getController(found);
            if (controller != null && controller.isInRange(field_174879_c)) {
                joinController(found);
                controller.addStorage(field_174879_c);
                return;
            }
        }
    }

    /**
     * Registers the position with the controller as a linked block, not through addStorage as the
     * adjacency path does. Nothing changes when the position holds no controller.
     */
    public void linkToController(BlockPos controllerPos) {
        ControllerTileEntity controller = getController(controllerPos);
        if (controller != null) {
            this.controllerPos = controllerPos;
            linked = true;
            func_70296_d();
            controller.addLinkedBlock(field_174879_c);
        }
    }

    /**
     * Only a linked membership is dropped here; an adjacency membership stays.
     */
    public void unlinkFromController() {
        if (linked) {
            leave();
        }
    }

    public void removeFromController() {
        if (controllerPos != null) {
            leave();
        }
    }

    /**
     * The controller is fetched before clearing, because clearController nulls the position the
     * lookup needs.
     */
    private void leave() {
        ControllerTileEntity controller = getController(controllerPos);
        clearController();
        if (controller != null) {
            controller.removeStorage(field_174879_c);
        }
    }

    @Nullable
    private ControllerTileEntity getController(@Nullable BlockPos pos) {
        // Null when there is no position, no world yet, or the block there is no longer a
        // controller.
        TileEntity te = pos == null || field_145850_b == null ? null : field_145850_b.func_175625_s(pos);
        return te instanceof ControllerTileEntity ? (ControllerTileEntity) te : null;
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && getController(controllerPos) != null
                || super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        ControllerTileEntity controller = getController(controllerPos);
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && controller != null) {
            Block block = func_145838_q();
            // Falls back to IO when the block is not a StorageIOBlock. The flags passed on allow
            // insert unless the mode is OUTPUT and allow extract unless it is INPUT, so INPUT mode
            // gives insert only.
            StorageIOBlock.Mode mode = block instanceof StorageIOBlock ? ((StorageIOBlock) block).getMode() : StorageIOBlock.Mode.IO;
            return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(
                    controller.getNetworkInventory(mode != StorageIOBlock.Mode.OUTPUT, mode != StorageIOBlock.Mode.INPUT));
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        if (controllerPos != null) {
            tag.func_74772_a(CONTROLLER_POS_TAG, controllerPos.func_177986_g());
        }
        tag.func_74757_a(LINKED_TAG, linked);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        controllerPos = tag.func_74764_b(CONTROLLER_POS_TAG) ? BlockPos.func_177969_a(tag.func_74763_f(CONTROLLER_POS_TAG)) : null;
        linked = tag.func_74767_n(LINKED_TAG);
    }
}
