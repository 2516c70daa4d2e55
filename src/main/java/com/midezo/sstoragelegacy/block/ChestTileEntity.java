/*
 * Runs one half of a chest that can pair with a neighbour into a double chest. A non-main half
 * stores the position of its main half in doubleMainPos and routes capability queries to it.
 * joinWith appends this half's slots after the main half's, while takeShareFromMain, handOverTo
 * and becomeSingle split or trim that combined storage again. Lock and visibility toggles are
 * mirrored onto the other half, and lid state arrives as a block event that the tick method turns
 * into an animated angle.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.scorelegacy.inventory.InventoryHandler;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;

public class ChestTileEntity extends StorageTileEntity {
	private static final int OPEN_EVENT = 1;
	private static final String DOUBLE_MAIN_POS_TAG = "doubleMainPos";
	private boolean lidOpen = false;
	private float lidAngle = 0F;
	private float prevLidAngle = 0F;
	@Nullable
	private BlockPos doubleMainPos = null;
	public boolean isMainChest() {
		return doubleMainPos == null;
	}
	@Nullable
	public BlockPos getDoubleMainPos() {
		return doubleMainPos;
	}
	/**
	 * One-shot flag, cleared on the first server tick so the leftover-storage check in the tick
	 * method runs only once.
	 */
	private boolean checkSingleOnTick = true;
	void setMainPos(@Nullable BlockPos mainPos) {
		doubleMainPos = mainPos;
		func_70296_d();
		notifyClients();
	}
	@Override
	public StorageTileEntity getMainTile() {
		// Returns this when no main position is set, when there is no world, when the world check
		// on that position fails, or when no chest tile is there, so callers always get a tile.
		if (doubleMainPos != null && field_145850_b != null && field_145850_b.func_175667_e(doubleMainPos)) {
			TileEntity te = field_145850_b.func_175625_s(doubleMainPos);
			if (te instanceof ChestTileEntity) {
				return (ChestTileEntity) te;
			}
		}
		return this;
	}
	/**
	 * Unlike getOtherPart this reads the world without a null check; a block that is not a
	 * ChestBlock counts as SINGLE.
	 */
	private ChestBlock.Type getType() {
		IBlockState state = field_145850_b.func_180495_p(field_174879_c);
		return state.func_177230_c() instanceof ChestBlock ? state.func_177229_b(ChestBlock.TYPE) : ChestBlock.Type.SINGLE;
	}
	@Nullable
	ChestTileEntity getOtherPart() {
		if (field_145850_b == null) {
			return null;
		}
		IBlockState state = field_145850_b.func_180495_p(field_174879_c);
		if (!(state.func_177230_c() instanceof ChestBlock) || state.func_177229_b(ChestBlock.TYPE) == ChestBlock.Type.SINGLE) {
			return null;
		}
		// The neighbour is found by stepping from this position in the direction ChestBlock
		// reports for the current state.
		BlockPos otherPos = field_174879_c.func_177972_a(ChestBlock.getConnectedDirection(state));
		TileEntity te = field_145850_b.func_175667_e(otherPos) ? field_145850_b.func_175625_s(otherPos) : null;
		return te instanceof ChestTileEntity ? (ChestTileEntity) te : null;
	}
	// Moves this chest's contents and slot settings behind the main chest's slots and links to it
	public void joinWith(ChestTileEntity main) {
		StorageBlockWrapper mainWrapper = main.getStorageWrapper();
		StorageBlockWrapper own = getStorageWrapper();
		main.closeOpenContainers();
		closeOpenContainers();
		// Example: main has 27 slots and this half has 27, so main grows to 54 and this half's
		// slot 0 lands in main slot 27; stacks are copied and the originals emptied.
		int offset = mainWrapper.getNumberOfInventorySlots();
		InventoryHandler ownInventory = own.getInventoryHandler();
		int ownSlots = ownInventory.getSlots();
		mainWrapper.setNumberOfInventorySlots(offset + ownSlots);
		InventoryHandler mainInventory = mainWrapper.getInventoryHandler();
		for (int slot = 0; slot < ownSlots; slot++) {
			ItemStack stack = ownInventory.getRawStack(slot);
			if (!stack.func_190926_b()) {
				mainInventory.setRawStack(slot + offset, stack.func_77946_l());
				ownInventory.setRawStack(slot, ItemStack.field_190927_a);
			}
		}
		// Settings move with the same offset and are then deleted here, so only the main wrapper
		// keeps them.
		own.getSettingsHandler().copySlotSettingsTo(mainWrapper.getSettingsHandler(), 0, offset);
		own.getSettingsHandler().deleteSlotSettingsFrom(0);
		setMainPos(main.func_174877_v());
		// The controller registration is dropped and the link cleared before re-adding, now as a
		// non-main half whose canBeLinked is false.
		removeFromController();
		setNotLinked();
		tryToAddToController();
		main.func_70296_d();
		main.notifyClients();
	}
	/**
	 * Calls the super toggles directly, because the overrides below would flip the other half back
	 * as well.
	 */
	void syncTogglesFrom(ChestTileEntity other) {
		if (other.isLocked() != isLocked()) {
			super.toggleLock();
		}
		if (other.shouldShowLock() != shouldShowLock()) {
			super.toggleLockVisibility();
		}
		if (other.shouldShowTier() != shouldShowTier()) {
			super.toggleTierVisibility();
		}
		if (other.shouldShowUpgrades() != shouldShowUpgrades()) {
			super.toggleUpgradesVisibility();
		}
	}
	void takeShareFromMain() {
		StorageTileEntity mainTile = getMainTile();
		if (mainTile == this) {
			doubleMainPos = null;
			return;
		}
		ChestTileEntity main = (ChestTileEntity) mainTile;
		main.closeOpenContainers();
		StorageBlockWrapper mainWrapper = main.getStorageWrapper();
		InventoryHandler mainInventory = mainWrapper.getInventoryHandler();
		InventoryHandler ownInventory = getStorageWrapper().getInventoryHandler();
		int mainSlots = mainInventory.getSlots();
		// Example: main has 54 slots and this half 27, so first is 27; slots 27 to 53 move to 0 to
		// 26 and main shrinks to 27. The max keeps first from going negative.
		int first = Math.max(0, mainSlots - ownInventory.getSlots());
		for (int slot = first; slot < mainSlots; slot++) {
			ItemStack stack = mainInventory.getRawStack(slot);
			if (!stack.func_190926_b()) {
				ownInventory.setRawStack(slot - first, stack.func_77946_l());
				mainInventory.setRawStack(slot, ItemStack.field_190927_a);
			}
		}
		// An offset of -first maps slot first to this chest's slot 0.
		mainWrapper.getSettingsHandler().copySlotSettingsTo(getStorageWrapper().getSettingsHandler(), first, -first);
		mainWrapper.getSettingsHandler().deleteSlotSettingsFrom(first);
		mainWrapper.resetDisplaySide();
		mainWrapper.setNumberOfInventorySlots(first);
		doubleMainPos = null;
		main.func_70296_d();
		main.notifyClients();
	}
	// Gives the trailing slots of this main chest to the other part, which becomes a main chest itself
	void handOverTo(ChestTileEntity other) {
		if (!field_174879_c.equals(other.doubleMainPos)) {
			return;
		}
		closeOpenContainers();
		InventoryHandler inventory = getStorageWrapper().getInventoryHandler();
		InventoryHandler otherInventory = other.getStorageWrapper().getInventoryHandler();
		int slots = inventory.getSlots();
		int first = Math.max(0, slots - otherInventory.getSlots());
		for (int slot = first; slot < slots; slot++) {
			ItemStack remaining = inventory.getRawStack(slot).func_77946_l();
			if (!remaining.func_190926_b()) {
				// The copy is split: the split-off part goes to the other half's matching slot and
				// what the split leaves is written back here.
				otherInventory.setRawStack(slot - first, remaining.func_77979_a(remaining.func_77976_d()));
				inventory.setRawStack(slot, remaining);
			}
		}
		getStorageWrapper().getSettingsHandler().copySlotSettingsTo(other.getStorageWrapper().getSettingsHandler(), first, -first);
		other.getStorageWrapper().resetDisplaySide();
		// Clearing the link makes the other half a main chest before it re-registers with a
		// controller.
		other.doubleMainPos = null;
		other.removeFromController();
		other.tryToAddToController();
		other.func_70296_d();
		other.notifyClients();
	}
	void becomeSingle() {
		// A non-main half has no storage of its own to trim, so it only drops its link.
		if (!isMainChest()) {
			setMainPos(null);
			return;
		}
		Block block = func_145838_q();
		// The base size is the block's default slot count, falling back to the current count.
		// Example: default 27 and 54 slots means slots 27 to 53 are dropped into the world and the
		// storage shrinks to 27.
		int single = block instanceof StorageBlockBase ? ((StorageBlockBase) block).getDefaultInventorySlots() : getInventorySlotCount();
		StorageBlockWrapper wrapper = getStorageWrapper();
		wrapper.resetDisplaySide();
		InventoryHandler inventory = wrapper.getInventoryHandler();
		// The display side is reset even when nothing needs trimming.
		if (inventory.getSlots() <= single) {
			return;
		}
		closeOpenContainers();
		for (int slot = single; slot < inventory.getSlots(); slot++) {
			ItemStack stack = inventory.getRawStack(slot);
			if (!stack.func_190926_b()) {
				InventoryHelper.func_180173_a(field_145850_b, field_174879_c.func_177958_n(), field_174879_c.func_177956_o(), field_174879_c.func_177952_p(), stack.func_77946_l());
				inventory.setRawStack(slot, ItemStack.field_190927_a);
			}
		}
		wrapper.getSettingsHandler().deleteSlotSettingsFrom(single);
		wrapper.setNumberOfInventorySlots(single);
		func_70296_d();
		notifyClients();
	}
	/**
	 * Only a main half holds storage data or may be linked; the other half defers to it.
	 */
	public boolean hasStorageData() {
		return isMainChest();
	}
	public boolean canBeLinked() {
		return isMainChest();
	}
	@Override
	public void toggleLock() {
		super.toggleLock();
		ChestTileEntity other = getOtherPart();
		if (other != null) {
			other.toggleJustMyLock();
		}
	}
	private void toggleJustMyLock() {
		super.toggleLock();
	}
	@Override
	public void toggleLockVisibility() {
		super.toggleLockVisibility();
		ChestTileEntity other = getOtherPart();
		if (other != null) {
			other.toggleJustMyLockVisibility();
		}
	}
	private void toggleJustMyLockVisibility() {
		super.toggleLockVisibility();
	}
	@Override
	public void toggleTierVisibility() {
		super.toggleTierVisibility();
		ChestTileEntity other = getOtherPart();
		if (other != null) {
			other.toggleJustMyTierVisibility();
		}
	}
	private void toggleJustMyTierVisibility() {
		super.toggleTierVisibility();
	}
	@Override
	public void toggleUpgradesVisibility() {
		super.toggleUpgradesVisibility();
		ChestTileEntity other = getOtherPart();
		if (other != null) {
			other.toggleJustMyUpgradesVisibility();
		}
	}
	private void toggleJustMyUpgradesVisibility() {
		super.toggleUpgradesVisibility();
	}
	@Override
	public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
		StorageTileEntity main = getMainTile();
		return main != this ? main.hasCapability(capability, facing) : super.hasCapability(capability, facing);
	}
	@Override
	@Nullable
	public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
		StorageTileEntity main = getMainTile();
		return main != this ? main.getCapability(capability, facing) : super.getCapability(capability, facing);
	}
	@Override
	protected void writeExtraSyncData(NBTTagCompound tag) {
		super.writeExtraSyncData(tag);
		if (doubleMainPos != null) {
			// The link is written only when set; on read, a missing tag clears it, so removing a
			// link reaches clients.
			tag.func_74772_a(DOUBLE_MAIN_POS_TAG, doubleMainPos.func_177986_g());
		}
	}
	@Override
	protected void readExtraSyncData(NBTTagCompound tag) {
		super.readExtraSyncData(tag);
		doubleMainPos = tag.func_74764_b(DOUBLE_MAIN_POS_TAG) ? BlockPos.func_177969_a(tag.func_74763_f(DOUBLE_MAIN_POS_TAG)) : null;
	}
	@Override
	protected void onOpenStateChanged(boolean open) {
		// The open event goes to both halves so both lids animate.
		field_145850_b.func_175641_c(field_174879_c, func_145838_q(), OPEN_EVENT, open ? 1 : 0);
		ChestTileEntity other = getOtherPart();
		ChestTileEntity soundSource = this;
		if (other != null) {
			field_145850_b.func_175641_c(other.func_174877_v(), other.func_145838_q(), OPEN_EVENT, open ? 1 : 0);
			// When this half is LEFT, the sound is played from the other half instead.
			if (getType() == ChestBlock.Type.LEFT) {
				soundSource = other;
			}
		}
		soundSource.playSound(open ? SoundEvents.field_187657_V : SoundEvents.field_187651_T, EnumFacing.UP, 0.5F);
	}
	@Override
	public boolean func_145842_c(int id, int type) {
		if (id == OPEN_EVENT) {
			// Any positive event value means open; returning true marks the event as handled.
			lidOpen = type > 0;
			return true;
		} else {
			return super.func_145842_c(id, type);
		}
	}
	@Override
	public void func_73660_a() {
		super.func_73660_a();
		// On the first server tick, split off storage left over from a double chest that is now single
		if (checkSingleOnTick && field_145850_b != null && !field_145850_b.field_72995_K) {
			checkSingleOnTick = false;
			if (getType() == ChestBlock.Type.SINGLE && !isUpgrading()) {
				Block block = func_145838_q();
				int single = block instanceof StorageBlockBase ? ((StorageBlockBase) block).getDefaultInventorySlots() : getInventorySlotCount();
				// Trims when this half still points at a main chest, or when it holds at least
				// twice the default count, e.g. 54 slots with a default of 27.
				if (!isMainChest() || getStorageWrapper().getNumberOfInventorySlots() >= 2 * single) {
					becomeSingle();
				}
			}
		}
		prevLidAngle = lidAngle;
		// The lid moves 0.1 per tick and is clamped to 0..1, so a full swing takes about ten
		// ticks.
		if (lidOpen && lidAngle < 1F) {
			lidAngle = Math.min(1F, lidAngle + 0.1F);
		} else if (!lidOpen && lidAngle > 0F) {
			lidAngle = Math.max(0F, lidAngle - 0.1F);
		}
	}
	public float getLidAngle(float partialTicks) {
		// Interpolates between the last two ticks; e.g. prev 0.3, current 0.4 and partialTicks 0.5
		// give 0.35.
		return prevLidAngle + (lidAngle - prevLidAngle) * partialTicks;
	}
}
