/*
 * Adapts one StorageTileEntity to the IStorageWrapper interface used by the shared storage code.
 * All persistent state lives in contentsNbt; a StorageContents view over it is built lazily and
 * thrown away whenever the NBT or a slot count changes, so the next access rebuilds it with
 * current sizes. Slot counts, the open tab and the contents UUID are read from the NBT, and
 * missing values are written back only when the tile has a world and field_72995_K is false.
 * Insertion rules come from the tile's lock state and the memory settings, through the policy
 * handed to StorageContents.
 */
package com.midezo.sstoragelegacy.block;

import com.midezo.scorelegacy.api.IStorageWrapper;
import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.scorelegacy.inventory.StorageContents;
import com.midezo.scorelegacy.inventory.UpgradeHandler;
import com.midezo.scorelegacy.settings.SettingsHandler;
import com.midezo.scorelegacy.settings.itemdisplay.DisplaySide;
import com.midezo.scorelegacy.settings.itemdisplay.ItemDisplaySettingsCategory;
import com.midezo.scorelegacy.settings.memory.MemorySettingsCategory;
import com.midezo.scorelegacy.util.IItemHandlerSimpleInserter;
import com.midezo.scorelegacy.util.SortBy;
import com.midezo.sstoragelegacy.ModConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.Constants;

public class StorageBlockWrapper implements IStorageWrapper {
	/**
	 * A slot accepts a stack only if the tile allows the item and then either the tile is unlocked
	 * or empty-slot matching is allowed; otherwise the slot must already hold something or be
	 * selected in memory settings.
	 */
	private final StorageContents.Policy policy = new StorageContents.Policy() {
		@Override
		public boolean isItemValid(StorageContents storageContents, int slot, ItemStack stack) {
			if (!tile.isAllowedInStorage(stack)) {
				return false;
			}

			if (!tile.isLocked() || tile.allowsEmptySlotsMatchingItemInsertsWhenLocked()) {
				return true;
			}

			MemorySettingsCategory memory = getSettingsHandler().getTypeCategory(MemorySettingsCategory.class);
			// In a locked storage this means an empty slot that memory has not selected rejects
			// every item.
			return !getInventoryHandler().getStackInSlot(slot).func_190926_b() || (memory != null && memory.isSlotSelected(slot));
		}

		@Override
		public int getBaseStackSizeMultiplier() {
			return tile.getBaseStackSizeMultiplier();
		}

		@Override
		public String[] getNonStackableItems() {
			return ModConfig.upgrades.nonStackableItems;
		}
	};

	public static final String INVENTORY_SLOTS_TAG = "numberOfInventorySlots";
	public static final String UPGRADE_SLOTS_TAG = "numberOfUpgradeSlots";
	private static final String OPEN_TAB_ID_TAG = "openTabId";
	private final StorageTileEntity tile;
	/**
	 * contentsNbt is the stored state; contents and lockedInputOutput are derived views that are
	 * reset to null when that state changes.
	 */
	private NBTTagCompound contentsNbt;

	@Nullable
	private StorageContents contents = null;
	@Nullable
	private LockedInputHandler lockedInputOutput = null;
	private static final String CONTENTS_UUID_TAG = "contentsUuid";

	public StorageBlockWrapper(StorageTileEntity tile, NBTTagCompound contentsNbt) {
		this.tile = tile;
		this.contentsNbt = contentsNbt;
	}

	public NBTTagCompound getContentsNbt() {
		return contentsNbt;
	}

	public void load(NBTTagCompound contentsNbt) {
		this.contentsNbt = contentsNbt;
		// The old view is dropped so that the next getContents call reads the new NBT.
		contents = null;
	}

	public void applyUpgradeInventoryFromServer(NBTTagCompound contentsNbt) {
		getContents().applyUpgradeInventoryFromServer(contentsNbt);
	}

	/**
	 * Built on first use and reused afterwards; it receives the tile's func_70296_d so changes
	 * made through contents can mark the tile.
	 */
	private StorageContents getContents() {
		if (contents == null) {
			contents = new StorageContents(getContentsUuid(), contentsNbt, tile::func_70296_d, policy);
		}
		return contents;
	}

	@Override
	public InventoryHandler getInventoryHandler() {
		// The upgrade and settings handlers are requested before the inventory handler, so they
		// already exist in contents when it is built.
		getUpgradeHandler();
		getSettingsHandler();
		return getContents().getInventoryHandler(getNumberOfInventorySlots());
	}

	public UpgradeHandler getUpgradeHandler() {
		return getContents().getUpgradeHandler(getNumberOfUpgradeSlots(), this);
	}
	
	@Override
	public IItemHandlerSimpleInserter getInventoryForUpgradeProcessing() {
		getInventoryHandler();
		return getContents().getInventoryForUpgradeProcessing(this);
	}

	public IItemHandlerSimpleInserter getInventoryForInputOutput() {
		getInventoryHandler();
		IItemHandlerSimpleInserter baseHandler = getContents().getInventoryForInputOutput(this);

		// Without the lock, or when empty-slot matching is off, the plain handler from contents is
		// returned.
		if (!tile.isLocked() || !tile.allowsEmptySlotsMatchingItemInsertsWhenLocked()) {
			return baseHandler;
		}

		// The wrapper is cached and rebuilt only when contents returns a different base handler,
		// for example after contents was reset.
		if (lockedInputOutput == null || lockedInputOutput.getDelegate() != baseHandler) {
			lockedInputOutput = new LockedInputHandler(baseHandler, getInventoryHandler());
		}

		return lockedInputOutput;
	}

	public void refreshInventoryForInputOutput() {
		getContents().refreshInventoryForInputOutput();
	}
	
	public void refreshInventoryForUpgradeProcessing() {
		getContents().refreshInventoryForUpgradeProcessing();
	}

	public int getOpenTabId() {
		// -1 means no tab was saved.
		return contentsNbt.func_74764_b(OPEN_TAB_ID_TAG) ? contentsNbt.func_74762_e(OPEN_TAB_ID_TAG) : -1;
	}

	public void setOpenTabId(int openTabId) {
		// Any negative id removes the tag, so getOpenTabId returns -1 afterwards.
		if (openTabId < 0) {
			contentsNbt.func_82580_o(OPEN_TAB_ID_TAG);
		} else {
			contentsNbt.func_74768_a(OPEN_TAB_ID_TAG, openTabId);
		}
		tile.func_70296_d();
	}

	@Override
	public int getNumberOfInventorySlots() {
		return getSavedCount(INVENTORY_SLOTS_TAG, tile.getInventorySlotCount());
	}

	public int getNumberOfUpgradeSlots() {
		return getSavedCount(UPGRADE_SLOTS_TAG, tile.getUpgradeSlotCount());
	}

	/**
	 * A saved value always wins. With no tag, the default from the tile is returned and also
	 * written to the NBT when a world exists and field_72995_K is false; a default of 27 is stored
	 * as 27, so later config changes no longer affect this storage.
	 */
	private int getSavedCount(String tag, int defaultCount) {
		int amount;
		if (contentsNbt.func_74764_b(tag)) {
			amount = contentsNbt.func_74762_e(tag);
		} else {
			amount = defaultCount;
			if (tile.func_145831_w() != null && !tile.func_145831_w().field_72995_K) {
				contentsNbt.func_74768_a(tag, amount);
				tile.func_70296_d();
			}
		}
		return amount;
	}

	public void applySlotCountsFromServer(int inventorySlotCount, int upgradeSlotCount) {
		// A missing tag reads as 0, so any positive count from the server counts as a change;
		// contents are rebuilt only when a value differs.
		if (contentsNbt.func_74762_e(INVENTORY_SLOTS_TAG) != inventorySlotCount
				|| contentsNbt.func_74762_e(UPGRADE_SLOTS_TAG) != upgradeSlotCount) {
			contentsNbt.func_74768_a(INVENTORY_SLOTS_TAG, inventorySlotCount);
			contentsNbt.func_74768_a(UPGRADE_SLOTS_TAG, upgradeSlotCount);
			contents = null;
		}
	}

	/**
	 * Missing tags are left missing, so those counts keep following the tile's defaults; contents
	 * are reset in any case.
	 */
	public void increaseSize(int addedInventorySlots, int addedUpgradeSlots) {
		increaseSavedCount(INVENTORY_SLOTS_TAG, addedInventorySlots);
		increaseSavedCount(UPGRADE_SLOTS_TAG, addedUpgradeSlots);
		contents = null;
	}

	public void setNumberOfInventorySlots(int inventorySlotCount) {
		NBTTagCompound inventoryNbt = contentsNbt.func_74775_l("inventory");
		NBTTagList itemsNbt = inventoryNbt.func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
		// Iterating backwards keeps the indexes not yet visited valid as entries are removed; with
		// 18 slots, every item saved at Slot 18 or above is discarded.
		for (int i = itemsNbt.func_74745_c() - 1; i >= 0; i--) {
			if (itemsNbt.func_150305_b(i).func_74762_e("Slot") >= inventorySlotCount) {
				itemsNbt.func_74744_a(i);
			}
		}

		contentsNbt.func_74768_a(INVENTORY_SLOTS_TAG, inventorySlotCount);
		contents = null;
		// The cached locked wrapper points at the old handler, so it is cleared along with
		// contents.
		lockedInputOutput = null;
		tile.func_70296_d();
	}

	public boolean hasNoUpgrades() {
		UpgradeHandler upgradeHandler = getUpgradeHandler();
		for (int slot = 0; slot < upgradeHandler.getSlots(); slot++) {
			if (!upgradeHandler.getStackInSlot(slot).func_190926_b()) {
				return false;
			}
		}
		return true;
	}

	private void increaseSavedCount(String tag, int amount) {
		// Zero or negative amounts, and counts that were never saved, are left unchanged.
		if (amount > 0 && contentsNbt.func_74764_b(tag)) {
			contentsNbt.func_74768_a(tag, contentsNbt.func_74762_e(tag) + amount);
		}
	}

	/**
	 * Same rule on raw NBT: a saved 27 with addedInventorySlots 9 becomes 36, and missing tags stay missing.
	 */
	public static void increaseSize(NBTTagCompound contentsNbt, int addedInventorySlots, int addedUpgradeSlots) {
		for (String tag : new String[] { INVENTORY_SLOTS_TAG, UPGRADE_SLOTS_TAG }) {
			int amount = tag.equals(INVENTORY_SLOTS_TAG) ? addedInventorySlots : addedUpgradeSlots;
			if (amount > 0 && contentsNbt.func_74764_b(tag)) {
				contentsNbt.func_74768_a(tag, contentsNbt.func_74762_e(tag) + amount);
			}
		}
	}
	
	@Nullable
	public UUID getContentsUuid() {
		// A UUID is created only when a world exists and field_72995_K is false; otherwise a
		// missing UUID gives null, and StorageContents is built with that null.
		if (!contentsNbt.func_186855_b(CONTENTS_UUID_TAG)) {
			if (tile.func_145831_w() == null || tile.func_145831_w().field_72995_K) {
				return null;
			}

			contentsNbt.func_186854_a(CONTENTS_UUID_TAG, UUID.randomUUID());
			tile.func_70296_d();
		}

		return contentsNbt.func_186857_a(CONTENTS_UUID_TAG);
	}

	public int getMainColor() {
		return tile.getMainColor();
	}

	public int getAccentColor() {
		return tile.getAccentColor();
	}

	@Override
	public SettingsHandler getSettingsHandler() {
		return getContents().getSettingsHandler(this);
	}

	@Override
	public void addSettingsCategories(SettingsHandler settingsHandler) {
		IStorageWrapper.super.addSettingsCategories(settingsHandler);

		// The inventory handler is taken directly from contents, not through getInventoryHandler.
		InventoryHandler inventoryHandler = getContents().getInventoryHandler(getNumberOfInventorySlots());
		// The category is created lazily from its NBT, and then listens to the inventory so the
		// displayed items follow slot changes.
		settingsHandler.addCategory("item_display", (nbt, onSettingsChanged) -> {
			ItemDisplaySettingsCategory displaySettingsCategory = new ItemDisplaySettingsCategory(() -> inventoryHandler, this::setItemDisplay, nbt, onSettingsChanged,
					tile.getDisplayItemLimit(), () -> settingsHandler.getTypeCategory(MemorySettingsCategory.class));
			inventoryHandler.addListener(displaySettingsCategory::itemChanged);
			return displaySettingsCategory;
		});
	}

	private void setItemDisplay(List<ItemDisplaySettingsCategory.DisplayedItem> items) {
		List<StorageTileEntity.DisplayItem> displayItems = new ArrayList<>();
		for (ItemDisplaySettingsCategory.DisplayedItem item : items) {
			displayItems.add(new StorageTileEntity.DisplayItem(item.getItem(), item.getRotation(), item.getSlot(), item.getDisplaySide()));
		}

		// The tile is updated only when the converted list differs from the one it already shows.
		if (!displayItems.equals(tile.getDisplayItems())) {
			tile.setDisplayItems(displayItems);
		}
	}

	@Override
	public boolean canChangeDisplaySide() {
		if (tile.func_145831_w() == null) {
			return false;
		}
		IBlockState blockState = tile.func_145831_w().func_180495_p(tile.func_174877_v());
		// Only a ChestBlock whose TYPE is not SINGLE allows the display side to change; a tile
		// without a world never does.
		return blockState.func_177230_c() instanceof ChestBlock && blockState.func_177229_b(ChestBlock.TYPE) != ChestBlock.Type.SINGLE;
	}

	@Override
	public void resetDisplaySide() {
		ItemDisplaySettingsCategory displaySettingsCategory = getSettingsHandler().getTypeCategory(ItemDisplaySettingsCategory.class);
		if (displaySettingsCategory != null) {
			displaySettingsCategory.setDisplaySide(DisplaySide.FRONT);
		}
	}

	@Override
	public String getSettingsTitleKey() {
		return "gui.sstoragelegacy.settings.title";
	}

	@Override
	public String getSettingsTooltipKey() {
		return "gui.sstoragelegacy.settings.tooltip";
	}

	@Override
	public String getBackToStorageTooltipKey() {
		return "gui.sstoragelegacy.back_to_storage.tooltip";
	}

	@Override

	public String getStorageType() {
		// Limited barrels are identified by their tile class; any other tile uses its block's
		// storage name, or "" when the block is not a StorageBlockBase.
		if(tile instanceof LimitedBarrelTileEntity) {
			return "limited_barrel";
		}
		Block blockType = tile.func_145838_q();
		return blockType instanceof StorageBlockBase ? ((StorageBlockBase) blockType).getStorageName() : "";
	}

	@Override
	public String getMainSettingsTabKey() {
		return "gui.sstoragelegacy.settings.storage";
	}

	@Override
	public ItemStack getMainSettingsTabIcon() {
		// The icon is the storage's own stack without contents, or an empty stack when the tile
		// has no world or its block is not a StorageBlockBase.
		return tile.func_145831_w() != null && tile.func_145831_w().func_180495_p(tile.func_174877_v()).func_177230_c() instanceof StorageBlockBase
				? ((StorageBlockBase) tile.func_145831_w().func_180495_p(tile.func_174877_v()).func_177230_c()).getStorageStack(tile.func_145831_w(), tile.func_174877_v())
				: ItemStack.field_190927_a;
	}

	@Override
	public String getMatchContentsButtonKey() {
		return "gui.sstoragelegacy.upgrades.buttons.match_storage_contents";
	}

	@Override
	public String getStorageContextButtonKey() {
		return "gui.sstoragelegacy.settings.buttons.context_storage";
	}

	@Override
	public String getPlayerSettingsTagName() {
		return "sophisticatedStorageSettings";
	}

	@Override
	public SortBy getSortBy() {
		// Sort order is stored in contents, so it is lost with the view only if contents does not
		// persist it to contentsNbt.
		return getContents().getSortBy();
	}

	@Override
	public void setSortBy(SortBy sortBy) {
		getContents().setSortBy(sortBy);
	}
}
