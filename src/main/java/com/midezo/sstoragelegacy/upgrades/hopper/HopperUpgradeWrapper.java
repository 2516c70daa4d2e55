/*
 * Runs the hopper upgrade on a storage block. On each due tick it visits every side whose mode
 * pulls or pushes, finds item handlers next to that side, and uses move to shift at most one
 * slot's worth of items per neighbour and direction. Side modes and both filters are read from and
 * written to the upgrade stack's tag, and save is called after each change. The cooldown counter
 * lives only in this object. Timing and amount come from the config on each due tick; filter sizes
 * come from it when the wrapper is built.
 */
package com.midezo.sstoragelegacy.upgrades.hopper;

import com.midezo.scorelegacy.api.IStorageWrapper;
import com.midezo.scorelegacy.api.ITickableUpgrade;
import com.midezo.scorelegacy.upgrades.UpgradeWrapperBase;
import com.midezo.scorelegacy.util.IItemHandlerSimpleInserter;
import com.midezo.sstoragelegacy.block.StorageBlockBase;
import com.midezo.sstoragelegacy.common.gui.BlockSide;
import com.midezo.sstoragelegacy.upgrades.IOMode;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Every few ticks pulls items that pass the input filter from the neighbours on PULL sides and
 * pushes items that pass the output filter to the neighbours on PUSH sides. Side modes and both
 * filters live in the upgrade stack's tag.
 */
public class HopperUpgradeWrapper extends UpgradeWrapperBase<HopperUpgradeWrapper, HopperUpgradeItem> implements ITickableUpgrade {
    private static final String SIDES_TAG = "sides";
    private static final String INPUT_FILTER_TAG = "inputFilter";
    private static final String OUTPUT_FILTER_TAG = "outputFilter";

    private final ItemStackHandler inputFilter;
    private final ItemStackHandler outputFilter;
    /**
     * Ticks still to skip before the next transfer; this count is not stored in the tag.
     */
    private int cooldown = 0;

    HopperUpgradeWrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
        super(storageWrapper, upgrade, upgradeSaveHandler);
        HopperUpgradeConfig config = getUpgradeItem().getConfig();
        inputFilter = createFilter(INPUT_FILTER_TAG, config.inputFilterSlots);
        outputFilter = createFilter(OUTPUT_FILTER_TAG, config.outputFilterSlots);
    }

    public HopperUpgradeItem getUpgradeItem() {
        return (HopperUpgradeItem) upgrade.func_77973_b();
    }

    public ItemStackHandler getInputFilter() {
        return inputFilter;
    }

    public ItemStackHandler getOutputFilter() {
        return outputFilter;
    }

    /**
     * An unset side works like a hopper: it pulls from above and pushes below.
     */
    public IOMode getSideIOMode(BlockSide side) {
        NBTTagCompound tag = upgrade.func_77978_p();
        // A side is read from the sides compound only when it has an entry there; the name goes
        // through fromName, so an unknown value reads as OFF.
        if (tag != null && tag.func_74775_l(SIDES_TAG).func_74764_b(side.getName())) {
            return IOMode.fromName(tag.func_74775_l(SIDES_TAG).func_74779_i(side.getName()));
        }
        return side == BlockSide.TOP ? IOMode.PULL : side == BlockSide.BOTTOM ? IOMode.PUSH : IOMode.OFF;
    }

    public void setSideIOMode(BlockSide side, IOMode mode) {
        // The sides compound is put back into the tag after the change, so the mode is kept even
        // when the compound read had not yet been part of the tag; save then stores the stack.
        NBTTagCompound sides = getTag().func_74775_l(SIDES_TAG);
        sides.func_74778_a(side.getName(), mode.getName());
        getTag().func_74782_a(SIDES_TAG, sides);
        save();
    }

    /**
     * Attaches an empty tag first when the upgrade has none, so writes have a place to go.
     */
    private NBTTagCompound getTag() {
        if (upgrade.func_77978_p() == null) {
            upgrade.func_77982_d(new NBTTagCompound());
        }
        return upgrade.func_77978_p();
    }

    /**
     * The size comes from the config, not from the saved filter, so a changed size applies.
     */
    private ItemStackHandler createFilter(String key, int size) {
        ItemStackHandler filter = new ItemStackHandler(size) {
            @Override
            public int getSlotLimit(int slot) {
                // Each filter slot holds a single item, since a filter entry only needs to name
                // the item.
                return 1;
            }

            @Override
            protected void onContentsChanged(int slot) {
                // Every change rewrites the whole filter under its key and saves the upgrade.
                getTag().func_74782_a(key, serializeNBT());
                save();
            }
        };
        NBTTagCompound tag = upgrade.func_77978_p();
        if (tag != null && tag.func_74764_b(key)) {
            NBTTagCompound saved = tag.func_74775_l(key).func_74737_b();
            saved.func_82580_o("Size");
            filter.deserializeNBT(saved);
        }
        return filter;
    }

    @Override
    public void tick(@Nullable EntityLivingBase entity, World world, BlockPos pos) {
        if (world.field_72995_K) {
            return;
        }
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        HopperUpgradeConfig config = getUpgradeItem().getConfig();
        // The cooldown restarts before any other check, so a transfer is tried once every
        // transferSpeedTicks ticks. With 20, it acts on one tick and skips the next 19, even when
        // the block is no longer a storage.
        cooldown = config.transferSpeedTicks - 1;
        IBlockState state = world.func_180495_p(pos);
        if (!(state.func_177230_c() instanceof StorageBlockBase)) {
            return;
        }
        StorageBlockBase block = (StorageBlockBase) state.func_177230_c();
        IItemHandlerSimpleInserter storage = storageWrapper.getInventoryForUpgradeProcessing();
        for (BlockSide side : BlockSide.values()) {
            IOMode mode = getSideIOMode(side);
            // OFF and DISABLED sides do nothing.
            if (!mode.canPull() && !mode.canPush()) {
                continue;
            }
            EnumFacing direction = side.toDirection(block.getHorizontalDirection(state), block.getVerticalFacing(state));
            // A double chest has two neighbours on some sides.
            for (BlockPos neighbor : block.getNeighborPositions(state, pos, direction)) {
                // The neighbour is asked for its handler on the face pointing back at this block.
                IItemHandler other = getItemHandler(world, neighbor, direction.func_176734_d());
                if (other == null) {
                    continue;
                }
                if (mode.canPull()) {
                    // On a PUSH_PULL side, the pull runs before the push for each neighbour.
                    move(other, storage, inputFilter, config.maxTransferStackSize);
                }
                if (mode.canPush()) {
                    move(storage, other, outputFilter, config.maxTransferStackSize);
                }
            }
        }
    }

    @Nullable
    private static IItemHandler getItemHandler(World world, BlockPos pos, EnumFacing face) {
        TileEntity te = world.func_175625_s(pos);
        return te != null && te.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, face)
                ? te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, face) : null;
    }

    /**
     * Moves up to max items of the first slot that has something the filter lets through and the
     * target takes.
     */
    private static void move(IItemHandler from, IItemHandler to, IItemHandler filter, int max) {
        for (int slot = 0; slot < from.getSlots(); slot++) {
            // Extraction is only simulated here, so nothing leaves the source until the filter and
            // the target agree.
            ItemStack available = from.extractItem(slot, max, true);
            if (available.func_190926_b() || !matches(filter, available)) {
                continue;
            }
            // accepted is what the target would keep: 16 offered with 6 returned gives 10, and
            // only those 10 are then extracted and inserted for real.
            int accepted = available.func_190916_E() - insert(to, available, true).func_190916_E();
            if (accepted > 0) {
                insert(to, from.extractItem(slot, accepted, false), false);
                // Returns after the first slot that moves anything, so each call empties from at
                // most one slot.
                return;
            }
        }
    }

    private static ItemStack insert(IItemHandler to, ItemStack stack, boolean simulate) {
        // A simple inserter places the stack by its own insertItem; any other handler is filled
        // through ItemHandlerHelper.
        return to instanceof IItemHandlerSimpleInserter ? ((IItemHandlerSimpleInserter) to).insertItem(stack, simulate)
                : ItemHandlerHelper.insertItem(to, stack, simulate);
    }

    /**
     * An empty filter lets everything through; otherwise item and metadata must match one entry.
     */
    private static boolean matches(IItemHandler filter, ItemStack stack) {
        boolean empty = true;
        for (int slot = 0; slot < filter.getSlots(); slot++) {
            ItemStack entry = filter.getStackInSlot(slot);
            if (!entry.func_190926_b()) {
                empty = false;
                if (entry.func_77973_b() == stack.func_77973_b() && entry.func_77960_j() == stack.func_77960_j()) {
                    return true;
                }
            }
        }
        // empty is still true here only when every filter slot was empty.
        return empty;
    }
}
