/*
 * Creates the storage mod's upgrade and tool items, registers them with the Forge item registry
 * and links each upgrade that has a settings container to its container type. registerItems builds
 * each item, mostly with suppliers that read the upgrade config, and passes it to one of two
 * private register helpers. Both helpers record the item in a list that getUpgradeItems exposes
 * read-only, and the three-argument helper also calls UpgradeContainerRegistry. The container type
 * constants are built when the class loads, so they exist before registerItems uses them. Each
 * call to registerItems appends to the list without clearing it.
 */
package com.midezo.sstoragelegacy.init;

import com.midezo.scorelegacy.common.gui.UpgradeContainerRegistry;
import com.midezo.scorelegacy.common.gui.UpgradeContainerType;
import com.midezo.scorelegacy.upgrades.ContentsFilteredUpgradeContainer;
import com.midezo.scorelegacy.upgrades.compacting.CompactingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.compacting.CompactingUpgradeItem;
import com.midezo.scorelegacy.upgrades.compacting.CompactingUpgradeWrapper;
import com.midezo.scorelegacy.upgrades.cooking.AutoSmeltingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.cooking.AutoSmeltingUpgradeItem;
import com.midezo.scorelegacy.upgrades.cooking.AutoSmeltingUpgradeWrapper;
import com.midezo.scorelegacy.upgrades.cooking.CookingType;
import com.midezo.scorelegacy.upgrades.cooking.SmeltingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.cooking.SmeltingUpgradeItem;
import com.midezo.scorelegacy.upgrades.cooking.SmeltingUpgradeWrapper;
import com.midezo.scorelegacy.upgrades.crafting.CraftingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.crafting.CraftingUpgradeItem;
import com.midezo.scorelegacy.upgrades.crafting.CraftingUpgradeWrapper;
import com.midezo.scorelegacy.upgrades.feeding.FeedingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.feeding.FeedingUpgradeItem;
import com.midezo.scorelegacy.upgrades.feeding.FeedingUpgradeWrapper;
import com.midezo.scorelegacy.upgrades.filter.FilterUpgradeContainer;
import com.midezo.scorelegacy.upgrades.filter.FilterUpgradeItem;
import com.midezo.scorelegacy.upgrades.infinity.InfinityUpgradeItem;
import com.midezo.scorelegacy.upgrades.jukebox.JukeboxUpgradeContainer;
import com.midezo.scorelegacy.upgrades.jukebox.JukeboxUpgradeItem;
import com.midezo.scorelegacy.upgrades.jukebox.JukeboxUpgradeWrapper;
import com.midezo.scorelegacy.upgrades.magnet.MagnetUpgradeContainer;
import com.midezo.scorelegacy.upgrades.magnet.MagnetUpgradeItem;
import com.midezo.scorelegacy.upgrades.magnet.MagnetUpgradeWrapper;
import com.midezo.scorelegacy.upgrades.pickup.PickupUpgradeItem;
import com.midezo.scorelegacy.upgrades.pickup.PickupUpgradeWrapper;
import com.midezo.scorelegacy.upgrades.pump.PumpUpgradeContainer;
import com.midezo.scorelegacy.upgrades.pump.PumpUpgradeItem;
import com.midezo.scorelegacy.upgrades.pump.PumpUpgradeWrapper;
import com.midezo.scorelegacy.upgrades.stack.StackUpgradeItem;
import com.midezo.scorelegacy.upgrades.stonecutter.StonecutterUpgradeContainer;
import com.midezo.scorelegacy.upgrades.stonecutter.StonecutterUpgradeItem;
import com.midezo.scorelegacy.upgrades.stonecutter.StonecutterUpgradeWrapper;
import com.midezo.scorelegacy.upgrades.voiding.VoidUpgradeContainer;
import com.midezo.scorelegacy.upgrades.voiding.VoidUpgradeItem;
import com.midezo.scorelegacy.upgrades.voiding.VoidUpgradeWrapper;
import com.midezo.scorelegacy.upgrades.xppump.XpPumpUpgradeContainer;
import com.midezo.scorelegacy.upgrades.xppump.XpPumpUpgradeItem;
import com.midezo.scorelegacy.upgrades.xppump.XpPumpUpgradeWrapper;
import com.midezo.sstoragelegacy.ModConfig;
import com.midezo.sstoragelegacy.item.PackingTapeItem;
import com.midezo.sstoragelegacy.item.StorageTierUpgradeItem;
import com.midezo.sstoragelegacy.item.StorageToolItem;
import com.midezo.sstoragelegacy.upgrades.compression.CompressionUpgradeItem;
import com.midezo.sstoragelegacy.upgrades.hopper.HopperUpgradeContainer;
import com.midezo.sstoragelegacy.upgrades.hopper.HopperUpgradeItem;
import com.midezo.sstoragelegacy.upgrades.hopper.HopperUpgradeWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.registries.IForgeRegistry;

public final class ModUpgrades {
	/**
	 * Each constant pairs a wrapper type with the constructor of its settings container. Basic and
	 * advanced variants build the same container class but are two distinct objects.
	 */
	public static final UpgradeContainerType<PickupUpgradeWrapper, ContentsFilteredUpgradeContainer<PickupUpgradeWrapper>> PICKUP_BASIC = new UpgradeContainerType<>(ContentsFilteredUpgradeContainer::new);
	public static final UpgradeContainerType<PickupUpgradeWrapper, ContentsFilteredUpgradeContainer<PickupUpgradeWrapper>> PICKUP_ADVANCED = new UpgradeContainerType<>(ContentsFilteredUpgradeContainer::new);
	public static final UpgradeContainerType<MagnetUpgradeWrapper, MagnetUpgradeContainer> MAGNET_BASIC = new UpgradeContainerType<>(MagnetUpgradeContainer::new);
	public static final UpgradeContainerType<MagnetUpgradeWrapper, MagnetUpgradeContainer> MAGNET_ADVANCED = new UpgradeContainerType<>(MagnetUpgradeContainer::new);
	public static final UpgradeContainerType<FeedingUpgradeWrapper, FeedingUpgradeContainer> FEEDING_BASIC = new UpgradeContainerType<>(FeedingUpgradeContainer::new);
	public static final UpgradeContainerType<FeedingUpgradeWrapper, FeedingUpgradeContainer> FEEDING_ADVANCED = new UpgradeContainerType<>(FeedingUpgradeContainer::new);
	public static final UpgradeContainerType<CompactingUpgradeWrapper, CompactingUpgradeContainer> COMPACTING_BASIC = new UpgradeContainerType<>(CompactingUpgradeContainer::new);
	public static final UpgradeContainerType<CompactingUpgradeWrapper, CompactingUpgradeContainer> COMPACTING_ADVANCED = new UpgradeContainerType<>(CompactingUpgradeContainer::new);
	public static final UpgradeContainerType<VoidUpgradeWrapper, VoidUpgradeContainer> VOID_BASIC = new UpgradeContainerType<>(VoidUpgradeContainer::new);
	public static final UpgradeContainerType<VoidUpgradeWrapper, VoidUpgradeContainer> VOID_ADVANCED = new UpgradeContainerType<>(VoidUpgradeContainer::new);

	/**
	 * Single-tier upgrades get one type each. SMELTING and AUTO_SMELTING are also shared by the
	 * smoking and blasting items below.
	 */
	public static final UpgradeContainerType<CraftingUpgradeWrapper, CraftingUpgradeContainer> CRAFTING = new UpgradeContainerType<>(CraftingUpgradeContainer::new);
	public static final UpgradeContainerType<SmeltingUpgradeWrapper, SmeltingUpgradeContainer> SMELTING = new UpgradeContainerType<>(SmeltingUpgradeContainer::new);
	public static final UpgradeContainerType<AutoSmeltingUpgradeWrapper, AutoSmeltingUpgradeContainer> AUTO_SMELTING = new UpgradeContainerType<>(AutoSmeltingUpgradeContainer::new);
	public static final UpgradeContainerType<StonecutterUpgradeWrapper, StonecutterUpgradeContainer> STONECUTTER = new UpgradeContainerType<>(StonecutterUpgradeContainer::new);
	public static final UpgradeContainerType<JukeboxUpgradeWrapper, JukeboxUpgradeContainer> JUKEBOX = new UpgradeContainerType<>(JukeboxUpgradeContainer::new);
	public static final UpgradeContainerType<PumpUpgradeWrapper, PumpUpgradeContainer> PUMP_BASIC = new UpgradeContainerType<>(PumpUpgradeContainer::new);
	public static final UpgradeContainerType<PumpUpgradeWrapper, PumpUpgradeContainer> PUMP_ADVANCED = new UpgradeContainerType<>(PumpUpgradeContainer::new);
	public static final UpgradeContainerType<XpPumpUpgradeWrapper, XpPumpUpgradeContainer> XP_PUMP = new UpgradeContainerType<>(XpPumpUpgradeContainer::new);
	public static final UpgradeContainerType<HopperUpgradeWrapper, HopperUpgradeContainer> HOPPER_BASIC = new UpgradeContainerType<>(HopperUpgradeContainer::new);
	public static final UpgradeContainerType<HopperUpgradeWrapper, HopperUpgradeContainer> HOPPER_ADVANCED = new UpgradeContainerType<>(HopperUpgradeContainer::new);

	/**
	 * Filled by register in registration order and never cleared. It holds every item that passed
	 * through either helper, including the base item, tools and tier upgrades.
	 */
	private static final List<Item> UPGRADE_ITEMS = new ArrayList<>();

	private ModUpgrades() {}

	/**
	 * Returns a read-only view rather than a copy, so it reflects items added after the call.
	 * Callers that try to change it get UnsupportedOperationException.
	 */
	public static List<Item> getUpgradeItems() {
		return Collections.unmodifiableList(UPGRADE_ITEMS);
	}

	public static void registerItems(IForgeRegistry<Item> registry, CreativeTabs tab) {
		// The lambdas below read fields through this captured reference each time they run. Later
		// edits to those fields show up in them, but replacing ModConfig.upgrades itself would
		// not. Items given a section directly (smelting, pump, xpPump) receive the section object
		// held at this moment.
		ModConfig.Upgrades config = ModConfig.upgrades;

		// The base item has no container type, so it uses the two-argument helper.
		register(registry, new BaseItem("upgrade_base", tab));

		// Filter slot counts are passed as suppliers rather than ints, so the value is read from
		// config when the item calls the supplier, not fixed here.
		register(registry, new PickupUpgradeItem("pickup_upgrade", tab, () -> config.pickup.filterSlots), PICKUP_BASIC);
		register(registry, new PickupUpgradeItem("advanced_pickup_upgrade", tab, () -> config.advancedPickup.filterSlots), PICKUP_ADVANCED);
		// Filter items use container types held by FilterUpgradeContainer rather than constants of
		// this class.
		register(registry, new FilterUpgradeItem("filter_upgrade", tab, () -> config.filter.filterSlots), FilterUpgradeContainer.BASIC_TYPE);
		register(registry, new FilterUpgradeItem("advanced_filter_upgrade", tab, () -> config.advancedFilter.filterSlots), FilterUpgradeContainer.ADVANCED_TYPE);
		register(registry, new MagnetUpgradeItem("magnet_upgrade", tab, () -> config.magnet.magnetRange, () -> config.magnet.filterSlots), MAGNET_BASIC);
		register(registry, new MagnetUpgradeItem("advanced_magnet_upgrade", tab, () -> config.advancedMagnet.magnetRange, () -> config.advancedMagnet.filterSlots), MAGNET_ADVANCED);
		register(registry, new FeedingUpgradeItem("feeding_upgrade", tab, () -> config.feeding.filterSlots), FEEDING_BASIC);
		register(registry, new FeedingUpgradeItem("advanced_feeding_upgrade", tab, () -> config.advancedFeeding.filterSlots), FEEDING_ADVANCED);
		// The boolean is false for the basic compacting item and true for the advanced one. Each
		// tier reads its own slot setting.
		register(registry, new CompactingUpgradeItem("compacting_upgrade", tab, false, () -> config.compacting.filterSlots), COMPACTING_BASIC);
		register(registry, new CompactingUpgradeItem("advanced_compacting_upgrade", tab, true, () -> config.advancedCompacting.filterSlots), COMPACTING_ADVANCED);
		register(registry, new VoidUpgradeItem("void_upgrade", tab, () -> config.voiding.filterSlots, () -> config.voiding.voidAnythingEnabled), VOID_BASIC);
		register(registry, new VoidUpgradeItem("advanced_void_upgrade", tab, () -> config.advancedVoiding.filterSlots, () -> config.advancedVoiding.voidAnythingEnabled), VOID_ADVANCED);

		// One container type serves each cooking mode. Smelting, smoking and blasting all map to
		// SMELTING, and their auto variants map to AUTO_SMELTING. Only the config section and
		// CookingType argument differ, and the smelting pair passes no CookingType.
		register(registry, new SmeltingUpgradeItem("smelting_upgrade", tab, config.smelting), SMELTING);
		register(registry, new AutoSmeltingUpgradeItem("auto_smelting_upgrade", tab, config.autoSmelting), AUTO_SMELTING);
		register(registry, new SmeltingUpgradeItem("smoking_upgrade", tab, config.smoking, CookingType.SMOKING), SMELTING);
		register(registry, new AutoSmeltingUpgradeItem("auto_smoking_upgrade", tab, config.autoSmoking, CookingType.SMOKING), AUTO_SMELTING);
		register(registry, new SmeltingUpgradeItem("blasting_upgrade", tab, config.blasting, CookingType.BLASTING), SMELTING);
		register(registry, new AutoSmeltingUpgradeItem("auto_blasting_upgrade", tab, config.autoBlasting, CookingType.BLASTING), AUTO_SMELTING);

		// Stonecutter and crafting items take no config and register with their own container
		// types.
		register(registry, new StonecutterUpgradeItem("stonecutter_upgrade", tab), STONECUTTER);
		register(registry, new CraftingUpgradeItem("crafting_upgrade", tab), CRAFTING);

		// Stack upgrades take a plain number and no container type. The tiers pass 2, 3, 4, 8, 16
		// and 32, so tier 1 plus, at 3, sits between tier 1 and tier 2 instead of doubling.
		register(registry, new StackUpgradeItem("stack_upgrade_tier_1", tab, 2));
		register(registry, new StackUpgradeItem("stack_upgrade_tier_1_plus", tab, 3));
		register(registry, new StackUpgradeItem("stack_upgrade_tier_2", tab, 4));
		register(registry, new StackUpgradeItem("stack_upgrade_tier_3", tab, 8));
		register(registry, new StackUpgradeItem("stack_upgrade_tier_4", tab, 16));
		register(registry, new StackUpgradeItem("stack_upgrade_tier_5", tab, 32));
		// The omega tier passes Integer.MAX_VALUE, the largest int value.
		register(registry, new StackUpgradeItem("stack_upgrade_omega_tier", tab, Integer.MAX_VALUE));
		// Downgrades pass fractions below one. 0.125, 0.0625 and 0.03125 are one eighth, one
		// sixteenth and one thirty-second, each half of the one before.
		register(registry, new StackUpgradeItem("stack_downgrade_tier_1", tab, 0.125));
		register(registry, new StackUpgradeItem("stack_downgrade_tier_2", tab, 0.0625));
		register(registry, new StackUpgradeItem("stack_downgrade_tier_3", tab, 0.03125));

		// The two infinity items differ only in the boolean: true for infinity_upgrade and false
		// for the survival variant. Neither is given a container type.
		register(registry, new InfinityUpgradeItem("infinity_upgrade", tab, true));
		register(registry, new InfinityUpgradeItem("survival_infinity_upgrade", tab, false));

		register(registry, new JukeboxUpgradeItem("jukebox_upgrade", tab), JUKEBOX);
		// Both pump tiers share the config.pump section. They differ in the two booleans (both
		// false for basic, both true for advanced) and in container type.
		register(registry, new PumpUpgradeItem("pump_upgrade", tab, false, false, config.pump), PUMP_BASIC);
		register(registry, new PumpUpgradeItem("advanced_pump_upgrade", tab, true, true, config.pump), PUMP_ADVANCED);
		register(registry, new XpPumpUpgradeItem("xp_pump_upgrade", tab, config.xpPump), XP_PUMP);
		// Hopper items get a supplier of the whole config section, read when called like the
		// filter slot suppliers above. The flag is false for basic and true for advanced.
		register(registry, new HopperUpgradeItem("hopper_upgrade", tab, () -> config.hopper, false), HOPPER_BASIC);
		register(registry, new HopperUpgradeItem("advanced_hopper_upgrade", tab, () -> config.advancedHopper, true), HOPPER_ADVANCED);

		// Compression, packing tape, storage tool and tier upgrade items register without a
		// container type.
		register(registry, new CompressionUpgradeItem("compression_upgrade", tab));

		register(registry, new PackingTapeItem(tab));
		register(registry, new StorageToolItem(tab));
		// One tier upgrade item is created per TierUpgrade constant, in enum declaration order.
		// Adding a constant adds an item here without editing this method.
		for (StorageTierUpgradeItem.TierUpgrade tierUpgrade : StorageTierUpgradeItem.TierUpgrade.values()) {
			register(registry, new StorageTierUpgradeItem(tierUpgrade, tab));
		}
	}

	/**
	 * Adds the item to the Forge registry first and records it only afterwards. An exception from
	 * registry.register therefore leaves the item out of UPGRADE_ITEMS.
	 */
	private static void register(IForgeRegistry<Item> registry, Item item) {
		registry.register(item);
		UPGRADE_ITEMS.add(item);
	}

	/**
	 * Runs the plain registration first, then maps the item to its container type. Several items
	 * may map to one type, as the cooking upgrades do.
	 */
	private static void register(IForgeRegistry<Item> registry, Item item, UpgradeContainerType<?, ?> containerType) {
		register(registry, item);
		UpgradeContainerRegistry.register(item, containerType);
	}

	/**
	 * Used only for upgrade_base. The registry name becomes sstoragelegacy:upgrade_base,
	 * func_77655_b receives "sstoragelegacy.upgrade_base", and the tab goes to func_77637_a.
	 */
	private static class BaseItem extends Item {
		BaseItem(String name, CreativeTabs tab) {
			setRegistryName("sstoragelegacy", name);
			func_77655_b("sstoragelegacy." + name);
			func_77637_a(tab);
		}
	}
}
