/*
 * Tracks which storage and input/output positions belong to one network and which blocks were
 * linked to it, and serves all member storages as one flat item handler. Membership grows by a
 * breadth-first walk from the controller, or from a linked storage link, that claims storages with
 * no controller yet. It shrinks by walking again from the controller and every linked block, then
 * detaching members that are no longer reached. Removals only set a flag, so that second walk
 * waits for the next server tick. Each change marks the tile dirty and, on the server, pushes the
 * full saved state, which the client's data packet reloads into both position sets.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.scorelegacy.util.IItemHandlerSimpleInserter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Heart of a storage network. It keeps the positions of the storages (and input/output blocks)
 * joined to it and of the blocks linked to it with the storage tool, and exposes all connected
 * storages as one combined inventory.
 */
public class ControllerTileEntity extends TileEntity implements ITickable {
    /**
     * Members are searched only within this many blocks of the controller on each axis.
     */
    public static final int RANGE = 15;

    /**
     * Insertion-ordered, so the combined inventory's slot order and the saved list follow join
     * order. It also holds input/output blocks, which isMember adds while walking.
     */
    private final Set<BlockPos> storagePositions = new LinkedHashSet<>();
    /**
     * Each linked position is also a root for the reach check in detachUnreached, and that check
     * never drops a position that is itself linked, even if no walk reaches it.
     */
    private final Set<BlockPos> linkedBlocks = new LinkedHashSet<>();
    /**
     * Set by removeStorage and cleared by the tick, so several removals before one tick share a
     * single walk.
     */
    private boolean recheckReach = false;

    /**
     * Returns the live set, not a copy, so callers see later changes.
     */
    public Collection<BlockPos> getStoragePositions() {
        return storagePositions;
    }

    public Iterable<BlockPos> getLinkedBlocks() {
        return linkedBlocks;
    }

    /**
     * Tests each axis on its own, so the range is a box: an offset of (15, -15, 3) is in range,
     * while (16, 0, 0) is not.
     */
    public boolean isInRange(BlockPos pos) {
        return Math.abs(pos.func_177958_n() - field_174879_c.func_177958_n()) <= RANGE
                && Math.abs(pos.func_177956_o() - field_174879_c.func_177956_o()) <= RANGE
                && Math.abs(pos.func_177952_p() - field_174879_c.func_177952_p()) <= RANGE;
    }

    public void searchAndAddStorages() {
        // The start cell is never counted as a member, because walk only adds neighbours it
        // reaches and the roots are already marked seen.
        walk(Collections.singletonList(field_174879_c), true);
        changed();
    }

    /**
     * Records a member. A storage that has no controller yet is pointed at this one.
     */
    public void addStorage(BlockPos pos) {
        // A storage that already has a controller keeps it, but its position is still recorded
        // here.
        TileEntity te = field_145850_b.func_175625_s(pos);
        if (te instanceof StorageTileEntity && ((StorageTileEntity) te).getControllerPos() == null) {
            ((StorageTileEntity) te).setControllerPos(field_174879_c);
        }
        storagePositions.add(pos);
        changed();
    }

    public void removeStorage(BlockPos pos) {
        storagePositions.remove(pos);
        linkedBlocks.remove(pos);
        // Nothing is detached yet; the reach check is deferred to the next tick.
        recheckReach = true;
        changed();
    }

    /**
     * The storages that were only reached through one that left go on the next tick, once a broken
     * block is gone and a chest half that leaves to rejoin at once is back.
     */
    @Override
    public void func_73660_a() {
        // Needs a world and runs only on the server side; the flag is cleared before the walk so
        // the same removal is not handled twice.
        if (recheckReach && field_145850_b != null && !field_145850_b.field_72995_K) {
            recheckReach = false;
            detachUnreached();
            changed();
        }
    }

    /**
     * A linked storage link extends the network to the storages around it.
     */
    public void addLinkedBlock(BlockPos pos) {
        linkedBlocks.add(pos);
        // A link to any other block is only recorded; only a storage link starts a joining walk
        // from its own position.
        if (field_145850_b.func_175625_s(pos) instanceof StorageLinkTileEntity) {
            walk(Collections.singletonList(pos), true);
        }
        changed();
    }

    /**
     * When a storage link goes, the storages that were only reached through it leave the network.
     */
    public void removeLinkedBlock(BlockPos pos) {
        linkedBlocks.remove(pos);
        // The tile is checked after the position leaves the set, so the walk runs only while a
        // storage link still sits there.
        if (field_145850_b.func_175625_s(pos) instanceof StorageLinkTileEntity) {
            detachUnreached();
        }
        changed();
    }

    /**
     * Walks without joining from every linked block and the controller. Example: controller C
     * touches storage A, and link L touches storage B; once L leaves linkedBlocks, B is not
     * reached, so B is detached and dropped.
     */
    private void detachUnreached() {
        List<BlockPos> roots = new ArrayList<>(linkedBlocks);
        roots.add(field_174879_c);
        Set<BlockPos> reached = walk(roots, false);
        // Iterates over a copy because members are removed from the set inside the loop.
        for (BlockPos member : new ArrayList<>(storagePositions)) {
            if (!reached.contains(member) && !linkedBlocks.contains(member)) {
                detach(member);
                storagePositions.remove(member);
            }
        }
    }

    public void detachFromStoragesAndUnlinkBlocks() {
        // The union is gathered first because both sets are cleared before any member is told to
        // drop its controller; a position in both sets is detached only once.
        Set<BlockPos> all = new LinkedHashSet<>(storagePositions);
        all.addAll(linkedBlocks);
        storagePositions.clear();
        linkedBlocks.clear();
        for (BlockPos pos : all) {
            detach(pos);
        }
        changed();
    }

    private void detach(BlockPos pos) {
        TileEntity te = field_145850_b.func_175625_s(pos);
        // Clears the controller on whichever member kind sits at the position; any other tile, or
        // none, is left alone.
        if (te instanceof StorageTileEntity) {
            ((StorageTileEntity) te).setControllerPos(null);
        } else if (te instanceof StorageIOTileEntity) {
            ((StorageIOTileEntity) te).clearController();
        } else if (te instanceof StorageLinkTileEntity) {
            ((StorageLinkTileEntity) te).clearController();
        }
    }

    /**
     * Walks from the given cells through the storages and input/output blocks of this network (and,
     * when join is set, through those that have no controller yet, which then join). Returns the
     * member positions reached.
     */
    private Set<BlockPos> walk(Collection<BlockPos> roots, boolean join) {
        Set<BlockPos> reached = new HashSet<>();
        // Roots start as seen, and seen also holds rejected cells, so each cell is tested at most
        // once per walk.
        Set<BlockPos> seen = new HashSet<>(roots);
        Deque<BlockPos> queue = new ArrayDeque<>(roots);
        while (!queue.isEmpty()) {
            // Breadth-first order: poll takes from the head while add appends to the tail.
            BlockPos at = queue.poll();
            IBlockState state = field_145850_b.func_180495_p(at);
            Block block = state.func_177230_c();
            for (EnumFacing side : EnumFacing.values()) {
                // The cell beside it as well, so a double chest's other half is reached too.
                List<BlockPos> next = new ArrayList<>(Collections.singletonList(at.func_177972_a(side)));
                if (block instanceof StorageBlockBase) {
                    // Extra cells a storage block names for this side may repeat the plain
                    // neighbour; seen filters the duplicates.
                    next.addAll(((StorageBlockBase) block).getNeighborPositions(state, at, side));
                }
                for (BlockPos pos : next) {
                    // seen.add runs first, so an out-of-range or non-member cell is never tested
                    // again. isMember runs last because, with join set, it claims the storage. A
                    // rejected cell is never queued, so the walk does not pass through it.
                    if (seen.add(pos) && isInRange(pos) && isMember(pos, join)) {
                        reached.add(pos);
                        queue.add(pos);
                    }
                }
            }
        }
        return reached;
    }

    private boolean isMember(BlockPos pos, boolean join) {
        TileEntity te = field_145850_b.func_175625_s(pos);
        BlockPos owner;
        // A packed storage is never a member. An unowned one counts only when join is set (and is
        // claimed then); otherwise a cell counts only when its recorded controller equals this
        // one.
        if (te instanceof StorageTileEntity && !((StorageTileEntity) te).isPacked()) {
            owner = ((StorageTileEntity) te).getControllerPos();
        } else if (te instanceof StorageIOTileEntity) {
            owner = ((StorageIOTileEntity) te).getControllerPos();
        } else {
            return false;
        }
        if (owner == null && join) {
            if (te instanceof StorageTileEntity) {
                ((StorageTileEntity) te).setControllerPos(field_174879_c);
            } else {
                ((StorageIOTileEntity) te).joinController(field_174879_c);
            }
            // The claim is recorded during the walk, so a joining walk's caller does not need to
            // add the result.
            storagePositions.add(pos);
            return true;
        }
        return field_174879_c.equals(owner);
    }

    /**
     * The main tile of every loaded storage, each once, so a double chest appears a single time.
     */
    public List<StorageTileEntity> getConnectedStorageTiles() {
        // Both halves of a double chest give the same main tile, so the set keeps it once while
        // following storagePositions order.
        Set<StorageTileEntity> tiles = new LinkedHashSet<>();
        if (field_145850_b != null) {
            for (BlockPos pos : storagePositions) {
                // Positions that fail the first world check are skipped without a tile lookup.
                TileEntity te = field_145850_b.func_175667_e(pos) ? field_145850_b.func_175625_s(pos) : null;
                if (te instanceof StorageTileEntity) {
                    tiles.add(((StorageTileEntity) te).getMainTile());
                }
            }
        }
        return new ArrayList<>(tiles);
    }

    /**
     * Puts the held stack into the network, storages already holding that item first.
     */
    public boolean depositPlayerItems(EntityPlayer player, EnumHand hand) {
        ItemStack held = player.func_184586_b(hand);
        if (held.func_190926_b()) {
            return false;
        }
        int before = held.func_190916_E();
        // Inserts into a copy and only writes the final count back into the held stack.
        ItemStack remaining = held.func_77946_l();
        List<StorageTileEntity> storages = getConnectedStorageTiles();
        // First pass offers the stack only to storages already holding a stackable match, the
        // second to all of them. Example: with 64 held, if storage A holds that item and takes 40,
        // then the remaining 24 go round every storage, A included.
        for (boolean matchingOnly : new boolean[]{true, false}) {
            for (StorageTileEntity storage : storages) {
                if (remaining.func_190926_b()) {
                    break;
                }
                if (!matchingOnly || holds(storage, remaining)) {
                    IItemHandlerSimpleInserter inventory = storage.getStorageWrapper().getInventoryForInputOutput();
                    remaining = inventory.insertItem(remaining, false);
                }
            }
        }
        held.func_190920_e(remaining.func_190916_E());
        // True when anything was inserted, even part of the stack.
        return remaining.func_190916_E() < before;
    }

    private static boolean holds(StorageTileEntity storage, ItemStack stack) {
        // Matches are searched in the inventory handler, while items go in through the
        // input/output inventory. An empty slot does not count as holding the stack.
        IItemHandler inventory = storage.getStorageWrapper().getInventoryHandler();
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            if (ItemHandlerHelper.canItemStacksStack(inventory.getStackInSlot(slot), stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The combined inventory of the network. Input/output blocks limit it to inserting or extracting.
     */
    public IItemHandler getNetworkInventory(boolean canInsert, boolean canExtract) {
        // A new view on each call; it keeps no storage list between calls.
        return new NetworkInventory(canInsert, canExtract);
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // Every side, and the null side, gets the view that can both insert and extract.
            return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(getNetworkInventory(true, true));
        }
        return super.getCapability(capability, facing);
    }

    private void changed() {
        // Marks the tile dirty, and on the server sends a block update with flag 3 so clients get
        // the new state.
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        // Each set is saved as a list of compounds, each holding one position packed into a long,
        // in set order.
        tag.func_74782_a("storages", toList(storagePositions));
        tag.func_74782_a("linkedBlocks", toList(linkedBlocks));
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        // fromList clears each set first, so loading or a packet replaces membership instead of
        // merging into it.
        fromList(tag.func_150295_c("storages", Constants.NBT.TAG_COMPOUND), storagePositions);
        fromList(tag.func_150295_c("linkedBlocks", Constants.NBT.TAG_COMPOUND), linkedBlocks);
    }

    private static NBTTagList toList(Collection<BlockPos> positions) {
        NBTTagList list = new NBTTagList();
        for (BlockPos pos : positions) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74772_a("pos", pos.func_177986_g());
            list.func_74742_a(entry);
        }
        return list;
    }

    private static void fromList(NBTTagList list, Collection<BlockPos> positions) {
        positions.clear();
        for (int i = 0; i < list.func_74745_c(); i++) {
            positions.add(BlockPos.func_177969_a(list.func_150305_b(i).func_74763_f("pos")));
        }
    }

    // The client renderer draws the linked blocks, so the full state goes to the client.
    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
        // The client reloads the whole saved state, replacing both sets.
        func_145839_a(packet.func_148857_g());
    }

    /**
     * Slots of all connected storages, one after another, looked up afresh on every call.
     */
    private class NetworkInventory implements IItemHandler {
        private final boolean canInsert;
        private final boolean canExtract;
        /**
         * Scratch list shared across calls and refilled on every locate, so the view follows
         * membership changes.
         */
        private final List<IItemHandler> handlers = new ArrayList<>();

        NetworkInventory(boolean canInsert, boolean canExtract) {
            this.canInsert = canInsert;
            this.canExtract = canExtract;
        }

        // Returns the handler holding the slot and leaves the slot index inside it in local[0].
        @Nullable
        private IItemHandler locate(int slot, int[] local) {
            // Maps the slot by subtracting each handler's size in order. With handlers of 27 and
            // 54 slots, slot 30 becomes 30 - 27 = 3 in the second handler; slot 81 or more gives
            // null.
            handlers.clear();
            for (StorageTileEntity storage : getConnectedStorageTiles()) {
                handlers.add(storage.getStorageWrapper().getInventoryForInputOutput());
            }
            for (IItemHandler handler : handlers) {
                if (slot < handler.getSlots()) {
                    local[0] = slot;
                    return handler;
                }
                slot -= handler.getSlots();
            }
            return null;
        }

        @Override
        public int getSlots() {
            // Recomputed on every call, so the count can change between this and a later slot
            // access if membership changes.
            int slots = 0;
            for (StorageTileEntity storage : getConnectedStorageTiles()) {
                slots += storage.getStorageWrapper().getInventoryForInputOutput().getSlots();
            }
            return slots;
        }

        @Nonnull
        @Override
        public ItemStack getStackInSlot(int slot) {
            int[] local = new int[1];
            IItemHandler handler = locate(slot, local);
            return handler == null ? ItemStack.field_190927_a : handler.getStackInSlot(local[0]);
        }

        @Nonnull
        @Override
        public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
            int[] local = new int[1];
            // Without insert permission the stack comes back whole, as if every slot were full.
            IItemHandler handler = canInsert ? locate(slot, local) : null;
            return handler == null ? stack : handler.insertItem(local[0], stack, simulate);
        }

        @Nonnull
        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            int[] local = new int[1];
            // Without extract permission nothing comes out.
            IItemHandler handler = canExtract ? locate(slot, local) : null;
            return handler == null ? ItemStack.field_190927_a : handler.extractItem(local[0], amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            int[] local = new int[1];
            IItemHandler handler = locate(slot, local);
            // A slot beyond the last handler reports a limit of 0.
            return handler == null ? 0 : handler.getSlotLimit(local[0]);
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            int[] local = new int[1];
            // Validity follows insert permission, so an extract-only view accepts nothing.
            IItemHandler handler = canInsert ? locate(slot, local) : null;
            return handler != null && handler.isItemValid(local[0], stack);
        }
    }
}
