/*
 * Lays out the hopper upgrade's filter slots in the upgrade tab and relays side mode changes. The
 * constructor adds the input filter's slots, then the output filter's slots below them, and
 * records where the input part ends so the two can be read back as sublists. toggleSideIO sets the
 * next mode on the local wrapper and sends the side and mode names, which handleMessage applies to
 * the wrapper on the receiving side. toDirection turns a relative block side into a world
 * direction for the open storage block.
 */
package com.midezo.sstoragelegacy.upgrades.hopper;

import com.midezo.scorelegacy.common.gui.FilterSlotItemHandler;
import com.midezo.scorelegacy.common.gui.StorageContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerBase;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.block.VerticalFacing;
import com.midezo.sstoragelegacy.common.gui.BlockSide;
import com.midezo.sstoragelegacy.common.gui.SideIOContainer;
import com.midezo.sstoragelegacy.upgrades.IOMode;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.IItemHandler;

/**
 * The hopper tab's slots: the input filter, then the output filter. Side toggles are applied
 * locally and sent to the server part.
 */
public class HopperUpgradeContainer extends UpgradeContainerBase<HopperUpgradeWrapper, HopperUpgradeContainer> implements SideIOContainer {
    private static final String DATA_SIDE = "side";
    private static final String DATA_MODE = "mode";

    /**
     * Count of slots in the list once the input filter has been added; it splits slots into the
     * input and output views.
     */
    private final int inputFilterSlots;

    public HopperUpgradeContainer(EntityPlayer player, int upgradeContainerId, HopperUpgradeWrapper wrapper, UpgradeContainerType<HopperUpgradeWrapper, HopperUpgradeContainer> type) {
        super(player, upgradeContainerId, wrapper, type);
        HopperUpgradeConfig config = wrapper.getUpgradeItem().getConfig();
        IItemHandler input = wrapper.getInputFilter();
        addFilterSlots(input, config.inputFilterSlotsInRow, 0);
        inputFilterSlots = slots.size();
        // The output filter starts one slot row below the input filter, after a 4 pixel gap.
        addFilterSlots(wrapper.getOutputFilter(), config.outputFilterSlotsInRow, (input.getSlots() + config.inputFilterSlotsInRow - 1) / config.inputFilterSlotsInRow * 18 + 4);
    }

    private void addFilterSlots(IItemHandler filter, int slotsInRow, int top) {
        for (int slot = 0; slot < filter.getSlots(); slot++) {
            // Slots fill rows left to right, 18 pixels apart. With 4 per row, slot 5 sits at x 18,
            // y top + 18.
            slots.add(new FilterSlotItemHandler(filter, slot, slot % slotsInRow * 18, top + slot / slotsInRow * 18));
        }
    }

    public List<Slot> getInputFilterSlots() {
        // Both getters return views backed by slots, not copies.
        return slots.subList(0, inputFilterSlots);
    }

    public List<Slot> getOutputFilterSlots() {
        return slots.subList(inputFilterSlots, slots.size());
    }

    @Override
    public IOMode getSideIOMode(BlockSide side) {
        return upgradeWrapper.getSideIOMode(side);
    }

    @Override
    public void toggleSideIO(BlockSide side) {
        // next leaves DISABLED as it is, so such a side is sent unchanged.
        IOMode mode = getSideIOMode(side).next();
        upgradeWrapper.setSideIOMode(side, mode);
        sendDataToServer(() -> {
            NBTTagCompound data = new NBTTagCompound();
            data.func_74778_a(DATA_SIDE, side.getName());
            data.func_74778_a(DATA_MODE, mode.getName());
            return data;
        });
    }

    @Override
    public void handleMessage(NBTTagCompound data) {
        // Only messages carrying a side are handled; a missing or unknown mode name becomes OFF
        // through fromName.
        if (data.func_74764_b(DATA_SIDE)) {
            upgradeWrapper.setSideIOMode(BlockSide.fromName(data.func_74779_i(DATA_SIDE)), IOMode.fromName(data.func_74779_i(DATA_MODE)));
        }
    }

    /**
     * Reads the storage block through the player's open storage container; a north facing block
     * is assumed while none is open.
     */
    @Override
    public EnumFacing toDirection(BlockSide side) {
        if (player.field_71070_bA instanceof StorageContainerBase) {
            // The open container's storage position is read in the player's world; if the block
            // there is not a storage, the north default applies.
            IBlockState state = player.field_70170_p.func_180495_p(((StorageContainerBase) player.field_71070_bA).getStorageBlockPos());
            if (state.func_177230_c() instanceof StorageBlockBase) {
                StorageBlockBase block = (StorageBlockBase) state.func_177230_c();
                return side.toDirection(block.getHorizontalDirection(state), block.getVerticalFacing(state));
            }
        }
        return side.toDirection(EnumFacing.NORTH, VerticalFacing.NO);
    }
}
