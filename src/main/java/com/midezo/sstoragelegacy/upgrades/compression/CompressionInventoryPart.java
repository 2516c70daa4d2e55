/*
 * Presents a run of slots of an InventoryHandler as one compression chain: items stored at
 * different tiers are tracked as one total counted in units of the lowest tier, and each slot
 * reports that total converted to its own item. Each call rebuilds a Layout from the raw stacks,
 * or from the remembered memory-setting filter stacks when every slot is empty, giving the item,
 * unit size and group of each slot. Reads divide the group total by a slot's unit, while inserts
 * and extracts change the total and let writeGroup spread it back over the slots from the highest
 * tier down. Conversion steps come from the compacting recipes and from decompressions parsed
 * lazily from the config into a static cache shared by all instances.
 */
package com.midezo.sstoragelegacy.upgrades.compression;

import com.midezo.scorelegacy.inventory.IInventoryPart;
import com.midezo.scorelegacy.inventory.InventoryHandler;
import com.midezo.scorelegacy.settings.memory.MemorySettingsCategory;
import com.midezo.scorelegacy.util.ItemStackKey;
import com.midezo.scorelegacy.util.RecipeHelper;
import com.midezo.scorelegacy.util.RecipeHelper.CompactingShape;
import com.midezo.scorelegacy.util.RecipeHelper.UncompactingResult;
import com.midezo.sstoragelegacy.ModConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.items.ItemHandlerHelper;

public class CompressionInventoryPart implements IInventoryPart {
	/**
	 * Matches config entries of the form from[:meta]=<count>x<to>[:meta]; groups 1 and 2 are the
	 * source id and optional meta, 3 the count, and 4 and 5 the result id and optional meta.
	 */
	private static final String DECOMPRESSIBLE_MATCHER = "([a-z0-9_.-]+:[a-z0-9_/.-]+)(?::(\\d+))?=(\\d+)x([a-z0-9_.-]+:[a-z0-9_/.-]+)(?::(\\d+))?";
	/**
	 * Filled on first use by getConfigDecompression and reset by clearConfigCache; keys are
	 * one-item copies, so the stack size of a lookup doesn't matter.
	 */
	@Nullable private static Map<ItemStackKey, UncompactingResult> configDecompressions = null;

	private final InventoryHandler handler;
	private final int firstSlot;
	private final int slots;
	/**
	 * Called on each layout build and may return null; it is consulted only when every slot of the
	 * part is empty.
	 */
	private final Supplier<MemorySettingsCategory> memorySettings;

	public CompressionInventoryPart(InventoryHandler handler, int firstSlot, int slots, Supplier<MemorySettingsCategory> memorySettings) {
		this.handler = handler;
		this.firstSlot = firstSlot;
		this.slots = slots;
		this.memorySettings = memorySettings;
	}

	@Override
	public int getFirstSlot() {
		return firstSlot;
	}

	@Override
	public int getSlots() {
		return slots;
	}

	/**
	 * Describes the item, the number of base units per item and the group of every slot of the part. Slots of a
	 * compression chain (items that the compacting recipes or the configured decompressions convert into each
	 * other) share group 0. When the stored items do not form a single chain, every filled slot gets its own group
	 * and the layout is marked incompatible.
	 */
	static final class Layout {
		final ItemStack[] items;
		/**
		 * Number of lowest-tier items one item of the slot stands for; 1 for the bottom of a chain
		 * and for each slot of a plain layout.
		 */
		final long[] units;
		/**
		 * -1 marks a slot outside every group, which reads as empty and accepts nothing.
		 */
		final int[] group;
		/**
		 * Set only when nothing is stored or remembered; then any item is accepted and the
		 * handler's base limits apply.
		 */
		final boolean open;
		/** True when the stored items do not form a single compression chain. */
		final boolean incompatible;

		Layout(int slots, boolean open, boolean incompatible) {
			items = new ItemStack[slots];
			Arrays.fill(items, ItemStack.field_190927_a);
			units = new long[slots];
			group = new int[slots];
			Arrays.fill(group, -1);
			this.open = open;
			this.incompatible = incompatible;
		}
	}

	Layout getLayout() {
		return getLayout(-1, ItemStack.field_190927_a);
	}

	/**
	 * extraSlot is an absolute slot index, with -1 meaning none, and extraStack is treated as
	 * already sitting in that slot. The highest-index filled slot becomes the anchor of the chain;
	 * if the stored items don't fit one chain, the plain layout is used instead.
	 */
	private Layout getLayout(int extraSlot, ItemStack extraStack) {
		Map<Integer, ItemStack> existing = new HashMap<>();
		for (int i = 0; i < slots; i++) {
			ItemStack raw = handler.getRawStack(firstSlot + i);
			if (!raw.func_190926_b()) {
				existing.put(i, raw);
			}
		}
		// Remembered filter stacks stand in only when nothing is stored and no insert is being
		// planned, so an emptied part keeps its chain and still rejects other items.
		if (existing.isEmpty() && extraSlot < 0) {
			MemorySettingsCategory memory = memorySettings.get();
			if (memory != null) {
				for (int i = 0; i < slots; i++) {
					ItemStack remembered = memory.getSlotFilterStack(firstSlot + i);
					if (!remembered.func_190926_b()) {
						existing.put(i, remembered);
					}
				}
			}
		}
		if (extraSlot >= 0) {
			existing.put(extraSlot - firstSlot, extraStack);
		}
		if (existing.isEmpty()) {
			return new Layout(slots, true, false);
		}
		int anchor = -1;
		for (int i = slots - 1; i >= 0; i--) {
			if (existing.containsKey(i)) {
				anchor = i;
				break;
			}
		}
		Layout chain = buildChain(anchor, single(existing.get(anchor)), existing);
		return chain != null ? chain : plainLayout(existing);
	}

	/** Fallback layout: one group per filled slot, each unit being a single item. */
	private Layout plainLayout(Map<Integer, ItemStack> existing) {
		Layout layout = new Layout(slots, false, true);
		for (Entry<Integer, ItemStack> entry : existing.entrySet()) {
			int i = entry.getKey();
			layout.items[i] = single(entry.getValue());
			layout.units[i] = 1L;
			layout.group[i] = i;
		}
		return layout;
	}

	@Nullable
	private Layout buildChain(int anchor, ItemStack anchorItem, Map<Integer, ItemStack> existing) {
		Layout layout = new Layout(slots, false, false);
		// multiplier[i] is how many items of slot i make one item of slot i-1.
		int[] multiplier = new int[slots];
		ItemStack current = anchorItem;
		int bottom = anchor;
		for (int i = anchor + 1; i < slots; i++) {
			UncompactingResult uncompacted = getUncompactingResult(current);
			if (uncompacted == null) {
				break;
			}
			layout.items[i] = uncompacted.getResult();
			// A 2x2-uncraftable result counts as 4 items; every other shape counts as 9.
			multiplier[i] = uncompacted.getCompactUsingShape() == CompactingShape.TWO_BY_TWO_UNCRAFTABLE ? 4 : 9;
			current = layout.items[i];
			bottom = i;
		}
		current = anchorItem;
		int top = anchor;
		for (int i = anchor; i >= 0; i--) {
			if (existing.containsKey(i) && !sameItem(existing.get(i), current)) {
				return null;
			}
			layout.items[i] = current;
			top = i;
			// A size of 0 stops the walk, which makes this slot the top of the chain.
			int shapeSize = getCompressionSize(current);
			if (shapeSize == 0) {
				break;
			}
			multiplier[i] = shapeSize * shapeSize;
			// Slot 0 has no slot above it, so no compacted item is computed for it.
			if (i > 0) {
				current = single(RecipeHelper.getCompactingResult(current, shapeSize).getResult());
				if (current.func_190926_b()) {
					break;
				}
			}
		}
		// A stored item beyond either end of the chain can't be converted, so the whole chain is
		// rejected.
		for (int i : existing.keySet()) {
			if (i < top || i > bottom) {
				return null;
			}
		}
		// Units start at 1 for the bottom slot, and each step up multiplies by the lower slot's
		// multiplier; multipliers of 9 at slots 2 and 1 give units 81, 9 and 1.
		long units = 1;
		for (int i = bottom; i >= top; i--) {
			layout.units[i] = units;
			layout.group[i] = 0;
			units *= Math.max(1, multiplier[i]);
		}
		return layout;
	}

	/** Returns the size of the compressing recipe shape that can be applied to the given item (0 means none). */
	private static int getCompressionSize(ItemStack item) {
		// Uncraftable shapes are taken outright; a plain 3x3 or 2x2 recipe counts only when its
		// compacted result has a configured decompression, and 3x3 is tried before 2x2 in each
		// kind.
		Set<CompactingShape> shapes = RecipeHelper.getItemCompactingShapes(item);
		if (shapes.contains(CompactingShape.THREE_BY_THREE_UNCRAFTABLE)) {
			return 3;
		} else if (shapes.contains(CompactingShape.TWO_BY_TWO_UNCRAFTABLE)) {
			return 2;
		} else if (shapes.contains(CompactingShape.THREE_BY_THREE) && getConfigDecompression(single(RecipeHelper.getCompactingResult(item, 3).getResult())) != null) {
			return 3;
		} else if (shapes.contains(CompactingShape.TWO_BY_TWO) && getConfigDecompression(single(RecipeHelper.getCompactingResult(item, 2).getResult())) != null) {
			return 2;
		}
		return 0;
	}

	@Nullable
	private static UncompactingResult getUncompactingResult(ItemStack item) {
		// Recipe uncompacting comes first; config entries are used only where no recipe result
		// exists.
		UncompactingResult result = RecipeHelper.getUncompactingResult(item);
		return result != null ? result : getConfigDecompression(item);
	}

	@Nullable
	private static UncompactingResult getConfigDecompression(ItemStack item) {
		if (item.func_190926_b()) {
			return null;
		}
		// Parses the config once; entries that don't match the pattern, name an item that resolves
		// to null, or give a count other than 4 or 9 are skipped. A missing meta means 0, and a
		// later entry for the same source replaces an earlier one.
		if (configDecompressions == null) {
			Map<ItemStackKey, UncompactingResult> map = new HashMap<>();
			Pattern pattern = Pattern.compile(DECOMPRESSIBLE_MATCHER);
			for (String entry : ModConfig.upgrades.compression.additionalDecompressibleItems) {
				Matcher matcher = pattern.matcher(entry);
				if (matcher.matches()) {
					Item from = Item.field_150901_e.func_82594_a(new ResourceLocation(matcher.group(1)));
					Item to = Item.field_150901_e.func_82594_a(new ResourceLocation(matcher.group(4)));
					int count = Integer.parseInt(matcher.group(3));
					if (from == null || to == null || (count != 4 && count != 9)) {
						continue;
					}
					int fromMeta = matcher.group(2) == null ? 0 : Integer.parseInt(matcher.group(2));
					int toMeta = matcher.group(5) == null ? 0 : Integer.parseInt(matcher.group(5));
					map.put(new ItemStackKey(new ItemStack(from, 1, fromMeta)), new UncompactingResult(new ItemStack(to, 1, toMeta),
							count == 4 ? CompactingShape.TWO_BY_TWO_UNCRAFTABLE : CompactingShape.THREE_BY_THREE_UNCRAFTABLE));
				}
			}
			configDecompressions = map;
		}
		return configDecompressions.get(new ItemStackKey(single(item)));
	}

	/** Drops the cached config decompressions so that they are parsed again on next use. */
	public static void clearConfigCache() {
		configDecompressions = null;
	}

	private static ItemStack single(ItemStack stack) {
		if (stack.func_190926_b()) {
			return ItemStack.field_190927_a;
		}
		ItemStack copy = stack.func_77946_l();
		copy.func_190920_e(1);
		return copy;
	}

	private static boolean sameItem(ItemStack a, ItemStack b) {
		return ItemHandlerHelper.canItemStacksStack(single(a), single(b));
	}

	/**
	 * Sums count times unit over the group's slots; with units 81, 9, 1 and counts 1, 2, 1 the
	 * total is 100.
	 */
	private long getTotal(Layout layout, int group) {
		long total = 0;
		for (int i = 0; i < slots; i++) {
			if (layout.group[i] == group) {
				total += handler.getRawStack(firstSlot + i).func_190916_E() * layout.units[i];
			}
		}
		return total;
	}

	/**
	 * Largest total the group can hold: each slot's base stack limit times its unit, so a limit of
	 * 64 with units 81, 9, 1 gives 5824.
	 */
	private long getCapacity(Layout layout, int group) {
		long capacity = 0;
		for (int i = 0; i < slots; i++) {
			if (layout.group[i] == group) {
				capacity += handler.getBaseStackLimit(layout.items[i]) * layout.units[i];
			}
		}
		return capacity;
	}

	/**
	 * Writes the new total of the given group back. Every slot but the last of the group is limited to its stack
	 * size, the last slot of the group holds the overflow.
	 */
	private void writeGroup(Layout layout, int group, long total) {
		// The last slot of a group is its highest index, which in a chain is the bottom slot with
		// unit 1, so it can take the whole remainder.
		int last = -1;
		for (int i = 0; i < slots; i++) {
			if (layout.group[i] == group) {
				last = i;
			}
		}
		long remaining = total;
		for (int i = 0; i < slots; i++) {
			if (layout.group[i] == group) {
				// Fills greedily from the highest tier down: a total of 100 with units 81, 9, 1
				// gives counts 1, 2 and 1.
				long count = remaining / layout.units[i];
				if (i != last) {
					count = Math.min(count, handler.getBaseStackLimit(layout.items[i]));
				}
				count = Math.min(count, Integer.MAX_VALUE);
				remaining -= count * layout.units[i];
				ItemStack raw = handler.getRawStack(firstSlot + i);
				// Slots are written only when their item or count changes.
				if (count == 0) {
					if (!raw.func_190926_b()) {
						handler.setRawStack(firstSlot + i, ItemStack.field_190927_a);
					}
				} else if (raw.func_190926_b() || raw.func_190916_E() != (int) count || !sameItem(raw, layout.items[i])) {
					ItemStack stack = layout.items[i].func_77946_l();
					stack.func_190920_e((int) count);
					handler.setRawStack(firstSlot + i, stack);
				}
			}
		}
	}

	private static int toInt(long value) {
		return (int) Math.min(Integer.MAX_VALUE, Math.max(0, value));
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		// Each slot shows the whole group total in its own units, rounded down: a total of 100
		// with units 81, 9, 1 shows 1, 11 and 100.
		Layout layout = getLayout();
		int i = slot - firstSlot;
		int group = layout.group[i];
		if (group < 0) {
			return ItemStack.field_190927_a;
		}
		int count = toInt(getTotal(layout, group) / layout.units[i]);
		if (count == 0) {
			return ItemStack.field_190927_a;
		}
		ItemStack stack = layout.items[i].func_77946_l();
		stack.func_190920_e(count);
		return stack;
	}

	@Override
	public boolean isItemValid(int slot, ItemStack stack) {
		Layout layout = getLayout();
		int i = slot - firstSlot;
		if (layout.open) {
			return true;
		}
		return layout.group[i] >= 0 && sameItem(layout.items[i], stack);
	}

	@Override
	public int getSlotLimit(int slot) {
		Layout layout = getLayout();
		int i = slot - firstSlot;
		if (layout.open) {
			return handler.getBaseSlotLimit();
		}
		// A slot's limit is the group's whole capacity in its own units, so a capacity of 5824
		// gives a unit-9 slot a limit of 647.
		return layout.group[i] < 0 ? 0 : toInt(getCapacity(layout, layout.group[i]) / layout.units[i]);
	}

	@Override
	public int getStackLimit(int slot, ItemStack stack) {
		Layout layout = getLayout();
		int i = slot - firstSlot;
		if (layout.open) {
			return handler.getBaseStackLimit(stack);
		}
		return layout.group[i] < 0 ? 0 : toInt(getCapacity(layout, layout.group[i]) / layout.units[i]);
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (stack.func_190926_b()) {
			return stack;
		}
		Layout layout = getLayout();
		if (layout.open) {
			layout = getLayout(slot, stack); // Account for the item actually being moved for the first item too
		}
		int i = slot - firstSlot;
		int group = layout.group[i];
		// An insert into a slot outside every group, or of a different item, is refused whole.
		if (group < 0 || !sameItem(layout.items[i], stack)) {
			return stack;
		}
		long total = getTotal(layout, group);
		long free = getCapacity(layout, group) - total;
		// Free room is counted in base units and divided by the slot's unit, rounding down, so 20
		// free base units let a unit-9 slot take at most 2.
		int inserted = toInt(Math.min(stack.func_190916_E(), free / layout.units[i]));
		if (inserted <= 0) {
			return stack;
		}
		if (!simulate) {
			// The new total is spread over the whole group again, so inserting into one slot can
			// change the stacks in the others.
			writeGroup(layout, group, total + inserted * layout.units[i]);
		}
		return inserted == stack.func_190916_E() ? ItemStack.field_190927_a : ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - inserted);
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		// Public extraction is capped at one stack of the item.
		return extractItem(slot, amount, simulate, true);
	}

	private ItemStack extractItem(int slot, int amount, boolean simulate, boolean limitToStackSize) {
		Layout layout = getLayout();
		int i = slot - firstSlot;
		int group = layout.group[i];
		if (group < 0 || amount <= 0) {
			return ItemStack.field_190927_a;
		}
		long total = getTotal(layout, group);
		// Available is the group total in this slot's units, so a high-tier slot can be paid from
		// lower-tier stacks; with a total of 100, a unit-9 slot can give 11.
		long available = total / layout.units[i];
		int extracted = toInt(Math.min(amount, available));
		if (limitToStackSize) {
			extracted = Math.min(extracted, layout.items[i].func_77976_d());
		}
		if (extracted <= 0) {
			return ItemStack.field_190927_a;
		}
		if (!simulate) {
			writeGroup(layout, group, total - extracted * layout.units[i]);
		}
		return ItemHandlerHelper.copyStackWithSize(layout.items[i], extracted);
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		// Changes the slot by the difference through insert and extract so the group total stays
		// consistent; extraction here is not capped at one stack. A different item while the slot
		// shows something is ignored.
		ItemStack current = getStackInSlot(slot);
		if (stack.func_190926_b()) {
			if (!current.func_190926_b()) {
				extractItem(slot, current.func_190916_E(), false, false);
			}
		} else if (current.func_190926_b() || sameItem(current, stack)) {
			int currentCount = current.func_190916_E();
			if (stack.func_190916_E() > currentCount) {
				insertItem(slot, ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - currentCount), false);
			} else if (stack.func_190916_E() < currentCount) {
				extractItem(slot, currentCount - stack.func_190916_E(), false, false);
			}
		}
	}

	/**
	 * Lets the upgrade item refuse to be added when the stored items don't form one chain.
	 */
	boolean isCompatible() {
		return !getLayout().incompatible;
	}
}
