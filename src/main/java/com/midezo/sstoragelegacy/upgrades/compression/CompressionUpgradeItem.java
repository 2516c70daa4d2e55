/*
 * Defines the compression upgrade: the item checks whether it can be added, and its wrapper
 * supplies a CompressionInventoryPart as the storage's inventory part. Both build that part
 * through createPart, which places it at the first run of slots not taken by other parts, and both
 * read the memory settings lazily through a supplier.
 */
package com.midezo.sstoragelegacy.upgrades.compression;

import com.midezo.scorelegacy.api.IInventoryPartUpgrade;
import com.midezo.scorelegacy.api.IStorageWrapper;
import com.midezo.scorelegacy.api.UpgradeLimits;
import com.midezo.scorelegacy.api.UpgradeSlotChangeResult;
import com.midezo.scorelegacy.api.UpgradeType;
import com.midezo.scorelegacy.inventory.IInventoryPart;
import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.scorelegacy.settings.memory.MemorySettingsCategory;
import com.midezo.scorelegacy.upgrades.UpgradeItemBase;
import com.midezo.scorelegacy.upgrades.UpgradeWrapperBase;
import com.midezo.sstoragelegacy.ModConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class CompressionUpgradeItem extends UpgradeItemBase<CompressionUpgradeItem.Wrapper> {
	public static final UpgradeType<Wrapper> TYPE = new UpgradeType<>(Wrapper::new);

	public CompressionUpgradeItem(String name, CreativeTabs tab) {
		super(name, tab);
	}

	@Override
	public UpgradeType<Wrapper> getType() {
		return TYPE;
	}

	@Override
	public UpgradeSlotChangeResult canAddUpgradeTo(IStorageWrapper storageWrapper, ItemStack upgradeStack, boolean firstLevelBackpack) {
		UpgradeSlotChangeResult limits = UpgradeLimits.check(this, storageWrapper);
		if (!limits.isSuccessful()) {
			return limits;
		}
		InventoryHandler inventory = storageWrapper.getInventoryHandler();
		CompressionInventoryPart part = createPart(inventory, inventory.getParts(), () -> storageWrapper.getSettingsHandler().getTypeCategory(MemorySettingsCategory.class));
		if (part == null) {
			return UpgradeSlotChangeResult.fail("add.compression_no_space", Collections.emptySet(), Collections.emptySet());
		}
		if (!part.isCompatible()) {
			Set<Integer> errorSlots = new HashSet<>();
			for (int slot = part.getFirstSlot(); slot < part.getFirstSlot() + part.getSlots(); slot++) {
				if (!inventory.getRawStack(slot).func_190926_b()) {
					errorSlots.add(slot);
				}
			}
			return UpgradeSlotChangeResult.fail("add.compression_incompatible_items", Collections.emptySet(), errorSlots);
		}
		return UpgradeSlotChangeResult.SUCCESS;
	}

	@Nullable
	static CompressionInventoryPart createPart(InventoryHandler inventory, List<IInventoryPart> takenParts, Supplier<MemorySettingsCategory> memory) {
		int usable = inventory.getUsableSlots();
		int first = 0;
		boolean moved = true;
		// Repeats until no taken part covers first, because skipping past one part can land inside
		// a part listed earlier; with parts over slots 3-4 and 0-2 listed in that order, first
		// ends at 5.
		while (moved) {
			moved = false;
			for (IInventoryPart taken : takenParts) {
				if (taken.coversSlot(first)) {
					first = taken.getFirstSlot() + taken.getSlots();
					moved = true;
				}
			}
		}
		// The run ends at the usable slot count, at first plus the configured maximum, or at the
		// start of the next part at or after first, whichever is smallest: first 5, a maximum of 3
		// and a part starting at 6 give a one-slot part.
		int end = Math.min(usable, first + ModConfig.upgrades.compression.maxNumberOfSlots);
		for (IInventoryPart taken : takenParts) {
			if (taken.getFirstSlot() >= first) {
				end = Math.min(end, taken.getFirstSlot());
			}
		}
		return end > first ? new CompressionInventoryPart(inventory, first, end - first, memory) : null;
	}

	public static class Wrapper extends UpgradeWrapperBase<Wrapper, CompressionUpgradeItem> implements IInventoryPartUpgrade {
		protected Wrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> upgradeSaveHandler) {
			super(storageWrapper, upgrade, upgradeSaveHandler);
		}

		@Nullable
		@Override
		public IInventoryPart getInventoryPart(InventoryHandler inventoryHandler, List<IInventoryPart> takenParts) {
			// Builds a new part on each call, at the first slots left free by the parts already
			// taken.
			return createPart(inventoryHandler, takenParts, () -> storageWrapper.getSettingsHandler().getTypeCategory(MemorySettingsCategory.class));
		}

		@Override
		public boolean canBeDisabled() {
			return false;
		}

		@Override
		public boolean hideSettingsTab() {
			return true;
		}
	}
}
