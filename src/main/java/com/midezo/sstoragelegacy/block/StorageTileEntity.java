/*
 * Keeps a storage block's inventory and upgrades in a StorageBlockWrapper. On top of that it holds
 * the look (wood, two tint colours, custom name, display items), the packed, lock and visibility
 * toggles, the server-side list of players who have it open, and its membership in a controller
 * network. Most setters mark the tile dirty and then call notifyClients, which on the server sends
 * a block update so clients rebuild the look through handleUpdateTag. The full save adds the
 * contents and controller fields, while the client tag carries only the look, slot counts and
 * upgrade inventory. Subclasses hook in through the protected extra read and write methods and the
 * overridable policy getters.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.scorelegacy.api.ITickableUpgrade;
import com.midezo.scorelegacy.inventory.UpgradeHandler;
import com.midezo.scorelegacy.settings.itemdisplay.DisplaySide;
import com.midezo.sstoragelegacy.common.gui.StorageBlockContainer;
import com.midezo.sstoragelegacy.item.StorageItemData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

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
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.items.CapabilityItemHandler;

/**
 * Base tile of every storage block. It holds the contents through its wrapper, the look and the
 * toggles, who has it open, and its place in a controller network.
 */
public abstract class StorageTileEntity extends TileEntity implements ITickable {
    private static final String CONTENTS_TAG = "contents";
    private static final String SHOW_TIER_TAG = "showTier";
    /**
     * Starts with an empty tag and is filled later by load, from either the save or an item's
     * contents.
     */
    private final StorageBlockWrapper storageWrapper = new StorageBlockWrapper(this, new NBTTagCompound());
    @Nullable
    private WoodType woodType = null;
    /**
     * -1 means no tint; getTintMode and readLook both treat -1 as unset.
     */
    private int mainColor = -1;
    private int accentColor = -1;
    @Nullable
    private String customName = null;
    private boolean packed = false;
    private boolean locked = false;
    private boolean showLock = true;
    private boolean showTier = true;
    private boolean showUpgrades = false;
    /**
     * setDisplayItems and readLook swap in a new list rather than edit this one. The empty default
     * is immutable, so it must not be changed in place.
     */
    private List<DisplayItem> displayItems = Collections.emptyList();
    /**
     * Shared by the adjacency and linked paths; linked tells which one set it.
     */
    @Nullable
    private BlockPos controllerPos = null;
    private boolean linked = false;
    /**
     * Set while a tier upgrade replaces the block. It is never saved, so the replacement starts
     * without it.
     */
    private boolean upgrading = false;
    /**
     * Players with a storage container of this tile, once per container, counted on the server only.
     */
    private final List<EntityPlayer> openers = new ArrayList<>();

    public StorageBlockWrapper getStorageWrapper() {
        return storageWrapper;
    }

    public StorageTileEntity getMainTile() {
        return this;
    }

    /**
     * Binds a tile that lives in no world to its block, so getBlockType still answers.
     */
    public void setDetachedBlock(Block block) {
        field_145854_h = block;
    }

    public StorageTier getTier() {
        Block block = func_145838_q();
        // Falls back to WOOD whenever the block is not a StorageBlockBase.
        return block instanceof StorageBlockBase ? ((StorageBlockBase) block).getTier() : StorageTier.WOOD;
    }

    public int getInventorySlotCount() {
        Block block = func_145838_q();
        // Prefers the block's own default, so two blocks of one tier can differ; only non-storage
        // blocks use the tier's count.
        return block instanceof StorageBlockBase ? ((StorageBlockBase) block).getDefaultInventorySlots() : getTier().getInventorySlots();
    }

    public int getUpgradeSlotCount() {
        Block block = func_145838_q();
        return block instanceof StorageBlockBase ? ((StorageBlockBase) block).getDefaultUpgradeSlots() : getTier().getUpgradeSlots();
    }

    public int getBaseStackSizeMultiplier() {
        return 1;
    }

    public boolean isAllowedInStorage(ItemStack stack) {
        return true;
    }

    /**
     * Policy flag for inserts into a locked storage; LimitedBarrelTileEntity overrides it to
     * false.
     */
    public boolean allowsEmptySlotsMatchingItemInsertsWhenLocked() {
        return true;
    }

    public int getDisplayItemLimit() {
        return 1;
    }

    public List<DisplayItem> getDisplayItems() {
        return displayItems;
    }

    void setDisplayItems(List<DisplayItem> displayItems) {
        // Copies the list, so later changes by the caller do not reach this tile.
        this.displayItems = new ArrayList<>(displayItems);
        func_70296_d();
        notifyClients();
    }

    /**
     * One entry per upgrade slot, empty slots included.
     */
    public List<ItemStack> getRenderUpgradeItems() {
        UpgradeHandler upgradeHandler = storageWrapper.getUpgradeHandler();
        List<ItemStack> upgrades = new ArrayList<>();
        for (int slot = 0; slot < upgradeHandler.getSlots(); slot++) {
            upgrades.add(upgradeHandler.getStackInSlot(slot));
        }
        return upgrades;
    }

    public boolean shouldShowUpgrades() {
        return showUpgrades;
    }

    public boolean shouldShowLock() {
        return showLock;
    }

    public boolean shouldShowTier() {
        return showTier;
    }

    @Nullable
    public WoodType getWoodType() {
        return woodType;
    }

    /**
     * Render code never gets null; an unset wood draws as DEFAULT.
     */
    public WoodType getRenderWoodType() {
        return woodType != null ? woodType : WoodType.DEFAULT;
    }

    public void setWoodType(@Nullable WoodType woodType) {
        this.woodType = woodType;
        func_70296_d();
        notifyClients();
    }

    public int getMainColor() {
        return mainColor;
    }

    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
        func_70296_d();
        notifyClients();
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        func_70296_d();
        notifyClients();
    }

    public TintMode getTintMode() {
        // Each of the two flags is false only when its colour is -1.
        return TintMode.of(mainColor != -1, accentColor != -1);
    }

    /**
     * The custom name, or the block's name with the wood name in front like the item shows it.
     * Barrel materials hide the wood, as they do on the item.
     */
    @Override
    public ITextComponent func_145748_c_() {
        if (customName != null) {
            return new TextComponentString(customName);
        }
        // Shows the wood only when one is set and the tile is not a barrel with materials. With no
        // wood, both format arguments are empty strings, so the translation still receives two.
        boolean showWood = woodType != null && !(this instanceof BarrelTileEntity && !((BarrelTileEntity) this).getMaterials().isEmpty());
        return new TextComponentTranslation(func_145838_q().func_149739_a() + ".name",
                showWood ? I18n.func_74838_a(woodType.getTranslationKey()) : "", showWood ? " " : "");
    }

    public boolean isPacked() {
        return packed;
    }

    public void setPacked(boolean packed) {
        this.packed = packed;
        func_70296_d();
        notifyClients();
    }

    public boolean isLocked() {
        return locked;
    }

    public void toggleLock() {
        locked = !locked;
        func_70296_d();
        notifyClients();
    }

    public void toggleLockVisibility() {
        showLock = !showLock;
        func_70296_d();
        notifyClients();
    }

    public void toggleTierVisibility() {
        showTier = !showTier;
        func_70296_d();
        notifyClients();
    }

    public void toggleUpgradesVisibility() {
        showUpgrades = !showUpgrades;
        func_70296_d();
        notifyClients();
    }

    /**
     * Also runs on the client, where the container is built too; only the server counts.
     */
    public void startOpen(EntityPlayer player) {
        // The server adds only non-spectators, and onOpenStateChanged(true) fires only when the
        // list goes from empty to one entry. The same player opening twice adds a second entry,
        // one per container.
        if (field_145850_b != null && !field_145850_b.field_72995_K && !player.func_175149_v() && openers.add(player) && openers.size() == 1) {
            onOpenStateChanged(true);
        }
    }

    public void stopOpen(EntityPlayer player) {
        // remove drops a single entry, so a player with two containers open keeps the storage open
        // until both close.
        if (field_145850_b != null && !field_145850_b.field_72995_K && openers.remove(player) && openers.isEmpty()) {
            onOpenStateChanged(false);
        }
    }

    public boolean isOpen() {
        // Stays true while any entry remains, stale ones included, until recheckOpen runs on the
        // next server tick.
        return !openers.isEmpty();
    }

    /**
     * Forgets openers that no longer show this tile's storage container, for example containers
     * that were never closed, and closes when none is left.
     */
    void recheckOpen() {
        // Runs every server tick. removeIf returns true only when someone was dropped, so the
        // close event fires once, on the change to empty.
        if (!openers.isEmpty() && openers.removeIf(player -> !isViewing(player)) && openers.isEmpty()) {
            onOpenStateChanged(false);
        }
    }

    private boolean isViewing(EntityPlayer player) {
        // Compares by identity, so a container of another storage tile does not count.
        return player.field_71070_bA instanceof StorageBlockContainer && ((StorageBlockContainer) player.field_71070_bA).getTile() == this;
    }

    protected void onOpenStateChanged(boolean open) {
    }

    /**
     * Plays at the centre of the face the sound comes from.
     */
    void playSound(SoundEvent sound, EnumFacing facing, float volume) {
        // Server only, since the server's playSound with a null player reaches every nearby
        // client.
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            return;
        }
        // Moves half a block from the centre along the facing. For a block at 10,64,5 and facing
        // north (z step -1), the sound plays at 10.5,64.5,5.0.
        double x = field_174879_c.func_177958_n() + 0.5D + facing.func_82601_c() * 0.5D;
        double y = field_174879_c.func_177956_o() + 0.5D + facing.func_96559_d() * 0.5D;
        double z = field_174879_c.func_177952_p() + 0.5D + facing.func_82599_e() * 0.5D;
        // Pitch is picked at random between 0.9 and 1.0.
        field_145850_b.func_184148_a(null, x, y, z, sound, SoundCategory.BLOCKS, volume, field_145850_b.field_73012_v.nextFloat() * 0.1F + 0.9F);
    }

    void closeOpenContainers() {
        // Iterates a copy, so openers can change while screens close.
        for (EntityPlayer player : new ArrayList<>(openers)) {
            if (isViewing(player)) {
                player.func_71053_j();
            }
        }
    }

    /**
     * Sends the tile to clients from the server; on the client it redraws the block so its state
     * picks up the change.
     */
    public void notifyClients() {
        if (field_145850_b == null) {
            return;
        }
        if (field_145850_b.field_72995_K) {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        } else {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            // Flag 3 both notifies neighbours and sends the block to clients, which then receive
            // the update tag.
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    /**
     * Takes the look, the name and, when present, the contents. Packed is never restored, so a
     * placed packed item comes back unpacked.
     */
    public void readFromStack(ItemStack stack) {
        woodType = StorageItemData.getWoodType(stack);
        mainColor = StorageItemData.getMainColor(stack);
        accentColor = StorageItemData.getAccentColor(stack);
        customName = stack.func_82837_s() ? stack.func_82833_r() : null;
        NBTTagCompound tag = stack.func_77978_p();
        // showTier defaults to true and only a stored false hides it, matching writeToStack, which
        // writes the key only when the tier is hidden.
        showTier = tag == null || !tag.func_74764_b(SHOW_TIER_TAG) || tag.func_74767_n(SHOW_TIER_TAG);
        if (tag != null && tag.func_74764_b(CONTENTS_TAG)) {
            // Loads a copy, so the wrapper never shares a tag with the item stack.
            storageWrapper.load(tag.func_74775_l(CONTENTS_TAG).func_74737_b());
        }
        readExtraFromStack(stack);
        func_70296_d();
    }

    /**
     * Without contents nothing of the inventory is written, because the caller spills it.
     */
    public void writeToStack(ItemStack stack, boolean includeContents) {
        StorageItemData.setWoodType(stack, woodType);
        StorageItemData.setMainColor(stack, mainColor);
        StorageItemData.setAccentColor(stack, accentColor);
        if (customName != null) {
            stack.func_151001_c(customName);
        }
        // Creates the item's tag here only when there is a hidden tier or contents to write.
        if (!showTier || includeContents) {
            if (!stack.func_77942_o()) {
                stack.func_77982_d(new NBTTagCompound());
            }
            NBTTagCompound tag = stack.func_77978_p();
            if (!showTier) {
                tag.func_74757_a(SHOW_TIER_TAG, false);
            }
            if (includeContents) {
                tag.func_74782_a(CONTENTS_TAG, storageWrapper.getContentsNbt().func_74737_b());
                // The packed flag goes along only with contents, under StorageItemData's key
                // rather than the tile's own.
                if (packed) {
                    tag.func_74757_a(StorageItemData.PACKED_TAG, true);
                }
            }
        }
        writeExtraToStack(stack);
    }

    protected void readExtraFromStack(ItemStack stack) {
    }

    protected void writeExtraToStack(ItemStack stack) {
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        // Saves a copy of the contents, so later wrapper changes do not alter the written tag.
        tag.func_74782_a(CONTENTS_TAG, storageWrapper.getContentsNbt().func_74737_b());
        writeLook(tag);
        if (controllerPos != null) {
            tag.func_74772_a("controllerPos", controllerPos.func_177986_g());
        }
        tag.func_74757_a("linked", linked);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        // A save without contents gives load an empty compound.
        storageWrapper.load(tag.func_74775_l(CONTENTS_TAG));
        readLook(tag);
        controllerPos = tag.func_74764_b("controllerPos") ? BlockPos.func_177969_a(tag.func_74763_f("controllerPos")) : null;
        linked = tag.func_74767_n("linked");
    }

    /**
     * What both the save and the client sync carry, besides the contents.
     */
    private void writeLook(NBTTagCompound tag) {
        tag.func_74757_a("packed", packed);
        tag.func_74757_a("locked", locked);
        // Lock and tier are saved inverted, so a missing key means shown; readLook undoes the
        // inversion.
        tag.func_74757_a("hideLock", !showLock);
        tag.func_74757_a("hideTier", !showTier);
        tag.func_74757_a("showUpgrades", showUpgrades);
        if (woodType != null) {
            tag.func_74778_a("woodType", woodType.func_176610_l());
        }
        tag.func_74768_a("mainColor", mainColor);
        tag.func_74768_a("accentColor", accentColor);
        if (customName != null) {
            tag.func_74778_a("customName", customName);
        }
        NBTTagList items = new NBTTagList();
        for (DisplayItem displayItem : displayItems) {
            items.func_74742_a(displayItem.write());
        }
        tag.func_74782_a("displayItems", items);
        writeExtraSyncData(tag);
    }

    private void readLook(NBTTagCompound tag) {
        packed = tag.func_74767_n("packed");
        locked = tag.func_74767_n("locked");
        showLock = !tag.func_74767_n("hideLock");
        showTier = !tag.func_74767_n("hideTier");
        showUpgrades = tag.func_74767_n("showUpgrades");
        // Each optional key falls back to its unset value when absent. A client update without a
        // name or wood therefore clears the field instead of keeping the old value.
        woodType = tag.func_74764_b("woodType") ? WoodType.fromName(tag.func_74779_i("woodType")) : null;
        mainColor = tag.func_74764_b("mainColor") ? tag.func_74762_e("mainColor") : -1;
        accentColor = tag.func_74764_b("accentColor") ? tag.func_74762_e("accentColor") : -1;
        customName = tag.func_74764_b("customName") ? tag.func_74779_i("customName") : null;
        List<DisplayItem> items = new ArrayList<>();
        // Reads only compound entries; a missing list gives no display items.
        NBTTagList itemsTag = tag.func_150295_c("displayItems", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < itemsTag.func_74745_c(); i++) {
            items.add(DisplayItem.read(itemsTag.func_150305_b(i)));
        }
        displayItems = items;
        readExtraSyncData(tag);
    }

    protected void writeExtraSyncData(NBTTagCompound tag) {
    }

    protected void readExtraSyncData(NBTTagCompound tag) {
    }

    /**
     * Clients get the look, the slot counts and the upgrades, but not the inventory.
     */
    @Override
    public NBTTagCompound func_189517_E_() {
        NBTTagCompound tag = super.func_189517_E_();
        writeLook(tag);
        // Slot counts are sent on their own because clients get no contents to derive them from.
        tag.func_74768_a("inventorySlots", storageWrapper.getNumberOfInventorySlots());
        tag.func_74768_a("upgradeSlots", storageWrapper.getNumberOfUpgradeSlots());
        NBTTagCompound upgrades = new NBTTagCompound();
        // Only the upgrade inventory sub-tag of the contents is sent, so clients can render
        // upgrades without the stored items.
        upgrades.func_74782_a("upgradeInventory", storageWrapper.getContentsNbt().func_74775_l("upgradeInventory"));
        tag.func_74782_a("upgrades", upgrades);
        return tag;
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        handleUpdateTag(pkt.func_148857_g());
    }

    @Override
    public void handleUpdateTag(@Nonnull NBTTagCompound tag) {
        readLook(tag);
        storageWrapper.applySlotCountsFromServer(tag.func_74762_e("inventorySlots"), tag.func_74762_e("upgradeSlots"));
        storageWrapper.applyUpgradeInventoryFromServer(tag.func_74775_l("upgrades"));
        // On the client this only re-renders the block, so the new look gets drawn.
        notifyClients();
    }

    /**
     * Keeps the tile through facing, open and chest-type changes; only another block replaces it.
     */
    @Override
    public boolean shouldRefresh(World world, BlockPos pos, @Nonnull IBlockState oldState, @Nonnull IBlockState newState) {
        // The tile is replaced only when the block itself changes, so a state change of the same
        // block keeps contents and openers.
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // Read as (item handler and not packed) or the superclass answer.
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && !packed || super.hasCapability(capability, facing);
    }

    /**
     * Automation sees the lock-aware input and output handler; a packed storage exposes nothing.
     */
    @Nullable
    @Override
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // Returns null for a packed storage, matching hasCapability.
            return packed ? null : capability.cast(storageWrapper.getInventoryForInputOutput());
        }
        return super.getCapability(capability, facing);
    }

    /**
     * Server only: drops openers that went away and runs the upgrades that work every tick.
     */
    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            return;
        }
        recheckOpen();
        // Packed storages and subclasses without storage data skip upgrade ticking but still
        // recheck openers.
        if (!packed && hasStorageData()) {
            for (ITickableUpgrade upgrade : storageWrapper.getUpgradeHandler().getWrappersThatImplement(ITickableUpgrade.class)) {
                // Upgrades get no side, only the world and position.
                upgrade.tick(null, field_145850_b, field_174879_c);
            }
        }
    }

    /**
     * Joins the linked controller, or else the network of a neighbouring controller, storage,
     * link or IO block.
     */
    public void tryToAddToController() {
        // Packed storages stay out of networks, and clients never join.
        if (field_145850_b == null || field_145850_b.field_72995_K || packed) {
            return;
        }
        // A linked storage never searches its neighbours. It re-registers with its own controller,
        // or stays unjoined if that controller is gone, while keeping the saved position.
        if (linked && controllerPos != null) {
            TileEntity te = field_145850_b.func_175625_s(controllerPos);
            if (te instanceof ControllerTileEntity) {
                ((ControllerTileEntity) te).addLinkedBlock(field_174879_c);
                ((ControllerTileEntity) te).addStorage(field_174879_c);
            }
            return;
        }
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        if (!(state.func_177230_c() instanceof StorageBlockBase)) {
            return;
        }
        for (EnumFacing side : EnumFacing.values()) {
            // Asks the block for the neighbours on each side instead of offsetting the position,
            // so the block decides which cells count as adjacent.
            for (BlockPos neighbor : ((StorageBlockBase) state.func_177230_c()).getNeighborPositions(state, field_174879_c, side)) {
                // The first neighbour whose controller exists and reaches this position wins.
                // Neighbours pass on the controller they belong to, so a network spreads through
                // chains of storages, links and IO blocks.
                BlockPos found = getNetworkControllerPos(field_145850_b.func_175625_s(neighbor), neighbor);
                TileEntity te = found == null ? null : field_145850_b.func_175625_s(found);
                if (te instanceof ControllerTileEntity && ((ControllerTileEntity) te).isInRange(field_174879_c)) {
                    // setControllerPos also clears linked, which marks this as an adjacency
                    // member.
                    setControllerPos(found);
                    ((ControllerTileEntity) te).addStorage(field_174879_c);
                    return;
                }
            }
        }
    }

    @Nullable
    private static BlockPos getNetworkControllerPos(@Nullable TileEntity te, BlockPos pos) {
        if (te instanceof ControllerTileEntity) {
            return pos;
        } else if (te instanceof StorageTileEntity) {
            return ((StorageTileEntity) te).getControllerPos();
        } else if (te instanceof StorageLinkTileEntity) {
            return ((StorageLinkTileEntity) te).getControllerPos();
        } else if (te instanceof StorageIOTileEntity) {
            return ((StorageIOTileEntity) te).getControllerPos();
        }
        return null;
    }

    /**
     * Leaves the controller, linked or not. The linked flag stays for setNotLinked to clear.
     */
    public void removeFromController() {
        if (field_145850_b == null || field_145850_b.field_72995_K || controllerPos == null) {
            return;
        }
        TileEntity te = field_145850_b.func_175625_s(controllerPos);
        if (te instanceof ControllerTileEntity) {
            // A linked storage was registered both as a linked block and as a storage, so both
            // entries are removed. If the controller is gone, only the local position is cleared.
            if (linked) {
                ((ControllerTileEntity) te).removeLinkedBlock(field_174879_c);
            }
            ((ControllerTileEntity) te).removeStorage(field_174879_c);
        }
        controllerPos = null;
        func_70296_d();
    }

    public void linkToController(BlockPos controllerPos) {
        // Leaves any current controller first, so switching controllers removes the old
        // registrations before the new ones are made.
        removeFromController();
        this.controllerPos = controllerPos;
        linked = true;
        func_70296_d();
        // The position and flag are stored even when no controller is there, so a later
        // tryToAddToController retries the link.
        TileEntity te = field_145850_b == null ? null : field_145850_b.func_175625_s(controllerPos);
        if (te instanceof ControllerTileEntity) {
            ((ControllerTileEntity) te).addLinkedBlock(field_174879_c);
            ((ControllerTileEntity) te).addStorage(field_174879_c);
        }
    }

    public void setNotLinked() {
        linked = false;
        func_70296_d();
    }

    public boolean isLinked() {
        return linked;
    }

    @Nullable
    public BlockPos getControllerPos() {
        return controllerPos;
    }

    /**
     * Membership by adjacency, as the controller records it.
     */
    public void setControllerPos(@Nullable BlockPos controllerPos) {
        this.controllerPos = controllerPos;
        linked = false;
        func_70296_d();
    }

    public boolean hasStorageData() {
        return true;
    }

    public boolean canBeLinked() {
        return true;
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    /**
     * Only sets the flag; it is not marked dirty or synced.
     */
    public void setUpgrading(boolean upgrading) {
        this.upgrading = upgrading;
    }

    /**
     * An item shown on the storage's front (or side), as the display settings chose it.
     */
    public static class DisplayItem {
        private final ItemStack item;
        private final int rotation;
        private final int slotIndex;
        private final DisplaySide displaySide;

        public DisplayItem(ItemStack item, int rotation, int slotIndex, DisplaySide displaySide) {
            // Copies the stack, so the entry does not follow later changes to the caller's stack.
            this.item = item.func_77946_l();
            this.rotation = rotation;
            this.slotIndex = slotIndex;
            this.displaySide = displaySide;
        }

        public ItemStack getItem() {
            return item;
        }

        public int getRotation() {
            return rotation;
        }

        public int getSlotIndex() {
            return slotIndex;
        }

        public DisplaySide getDisplaySide() {
            return displaySide;
        }

        /**
         * The count is kept apart, since the stack's own count is only a byte.
         */
        private NBTTagCompound write() {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74782_a("item", item.func_77955_b(new NBTTagCompound()));
            tag.func_74768_a("count", item.func_190916_E());
            tag.func_74768_a("rotation", rotation);
            tag.func_74768_a("slot", slotIndex);
            tag.func_74778_a("side", displaySide.name());
            return tag;
        }

        private static DisplayItem read(NBTTagCompound tag) {
            ItemStack item = new ItemStack(tag.func_74775_l("item"));
            item.func_190920_e(tag.func_74762_e("count"));
            // DisplaySide.valueOf throws for an unknown side name, which fails the whole read.
            return new DisplayItem(item, tag.func_74762_e("rotation"), tag.func_74762_e("slot"), DisplaySide.valueOf(tag.func_74779_i("side")));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DisplayItem)) {
                return false;
            }
            DisplayItem other = (DisplayItem) o;
            // Equal when placement matches and the stacks agree in item, count and tag.
            return rotation == other.rotation && slotIndex == other.slotIndex && displaySide == other.displaySide && ItemStack.func_77989_b(item, other.item);
        }

        @Override
        public int hashCode() {
            // Hashes item and count, a subset of what equals compares, so equal entries share a
            // hash.
            return Objects.hash(item.func_77973_b(), item.func_190916_E(), rotation, slotIndex, displaySide);
        }
    }
}
