/*
 * Declares the mod's settings as public static fields that Forge's annotation config turns into a
 * config file and an in-game editor: storages, client options, shulker box rules, a drop threshold
 * and upgrades. Storages maps a storage name plus tier, or a tier plus slot count, to one settings
 * object by indexing arrays with the tier's ordinal. The shulker box group decides for each stack
 * whether it is refused. When this mod's config is edited, the handler syncs the fields and then
 * clears caches held by two other classes.
 */
package com.midezo.sstoragelegacy;

import com.midezo.scorelegacy.config.AutoCookingUpgradeConfig;
import com.midezo.scorelegacy.config.CookingUpgradeConfig;
import com.midezo.scorelegacy.config.FilteredUpgradeConfig;
import com.midezo.scorelegacy.config.MagnetUpgradeConfig;
import com.midezo.scorelegacy.config.PumpUpgradeConfig;
import com.midezo.scorelegacy.config.VoidUpgradeConfig;
import com.midezo.scorelegacy.config.XpPumpUpgradeConfig;
import com.midezo.sstoragelegacy.block.StorageTier;
import com.midezo.sstoragelegacy.config.LimitedBarrelConfig;
import com.midezo.sstoragelegacy.config.StorageSlotsConfig;
import com.midezo.sstoragelegacy.config.UpgradeLimitsConfig;
import com.midezo.sstoragelegacy.upgrades.compression.CompressionInventoryPart;
import com.midezo.sstoragelegacy.upgrades.compression.CompressionUpgradeConfig;
import com.midezo.sstoragelegacy.upgrades.hopper.HopperUpgradeConfig;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.items.CapabilityItemHandler;

/**
 * Forge builds the config from every public static field below. This literal mod id must equal
 * SophisticatedStorageLegacy.MODID, because onConfigChanged filters and syncs by that constant; if
 * they differ, edits never reach these fields.
 */
@Config(modid = "sstoragelegacy")
@Mod.EventBusSubscriber(modid = "sstoragelegacy")
public class ModConfig {
	/** A storage keeps the slot count it was first used with, so a config change applies to storages used for the first time afterwards; an existing storage keeps its original capacity but receives the difference in slots on a tier upgrade. */
	@Config.Comment({
			"Slots of each storage. A storage keeps the counts it was first used with (as in the original),",
			"so changes apply to storages used for the first time afterwards; a tier upgrade adds the difference between tiers."
	})
	public static final Storages storages = new Storages();

	/**
	 * Field names become config keys, so renaming a field moves its setting to a new key. get and
	 * getLimited list these fields per tier in the order wood, copper, iron, gold, diamond,
	 * netherite, nether star and index them by StorageTier ordinal, so that enum's order has to
	 * match.
	 */
	public static class Storages {
		public final StorageSlotsConfig woodBarrel = new StorageSlotsConfig(27, 1);
		public final StorageSlotsConfig copperBarrel = new StorageSlotsConfig(45, 1);

		public final StorageSlotsConfig ironBarrel = new StorageSlotsConfig(54, 2);

		public final StorageSlotsConfig goldBarrel = new StorageSlotsConfig(81, 3);

		public final StorageSlotsConfig diamondBarrel = new StorageSlotsConfig(108, 4);
		/**
		 * Netherite and nether star share the same defaults for every storage type, but they stay
		 * separate entries so each can be set on its own.
		 */
		public final StorageSlotsConfig netheriteBarrel = new StorageSlotsConfig(132, 5);
		public final StorageSlotsConfig netherStarBarrel = new StorageSlotsConfig(132, 5);

		public final StorageSlotsConfig woodChest = new StorageSlotsConfig(27, 1);
		public final StorageSlotsConfig copperChest = new StorageSlotsConfig(45, 1);
		public final StorageSlotsConfig ironChest = new StorageSlotsConfig(54, 2);
		public final StorageSlotsConfig goldChest = new StorageSlotsConfig(81, 3);
		public final StorageSlotsConfig diamondChest = new StorageSlotsConfig(108, 4);
		public final StorageSlotsConfig netheriteChest = new StorageSlotsConfig(132, 5);
		public final StorageSlotsConfig netherStarChest = new StorageSlotsConfig(132, 5);

		public final StorageSlotsConfig shulkerBox = new StorageSlotsConfig(27, 1);
		public final StorageSlotsConfig copperShulkerBox = new StorageSlotsConfig(45, 1);
		public final StorageSlotsConfig ironShulkerBox = new StorageSlotsConfig(54, 2);
		public final StorageSlotsConfig goldShulkerBox = new StorageSlotsConfig(81, 3);
		public final StorageSlotsConfig diamondShulkerBox = new StorageSlotsConfig(108, 4);
		public final StorageSlotsConfig netheriteShulkerBox = new StorageSlotsConfig(132, 5);
		public final StorageSlotsConfig netherStarShulkerBox = new StorageSlotsConfig(132, 5);

		// Limited barrels are keyed by slot count (1 to 4) and tier.
		public final LimitedBarrelConfig limitedBarrel1 = new LimitedBarrelConfig(32, 1);
		public final LimitedBarrelConfig limitedCopperBarrel1 = new LimitedBarrelConfig(53, 1);
		public final LimitedBarrelConfig limitedIronBarrel1 = new LimitedBarrelConfig(64, 2);
		public final LimitedBarrelConfig limitedGoldBarrel1 = new LimitedBarrelConfig(96, 3);
		public final LimitedBarrelConfig limitedDiamondBarrel1 = new LimitedBarrelConfig(128, 4);
		public final LimitedBarrelConfig limitedNetheriteBarrel1 = new LimitedBarrelConfig(160, 5);
		public final LimitedBarrelConfig limitedNetherStarBarrel1 = new LimitedBarrelConfig(160, 5);

		public final LimitedBarrelConfig limitedBarrel2 = new LimitedBarrelConfig(16, 1);
		public final LimitedBarrelConfig limitedCopperBarrel2 = new LimitedBarrelConfig(27, 1);
		public final LimitedBarrelConfig limitedIronBarrel2 = new LimitedBarrelConfig(32, 2);
		public final LimitedBarrelConfig limitedGoldBarrel2 = new LimitedBarrelConfig(48, 3);
		public final LimitedBarrelConfig limitedDiamondBarrel2 = new LimitedBarrelConfig(64, 4);
		public final LimitedBarrelConfig limitedNetheriteBarrel2 = new LimitedBarrelConfig(80, 5);
		public final LimitedBarrelConfig limitedNetherStarBarrel2 = new LimitedBarrelConfig(80, 5);

		public final LimitedBarrelConfig limitedBarrel3 = new LimitedBarrelConfig(10, 1);
		public final LimitedBarrelConfig limitedCopperBarrel3 = new LimitedBarrelConfig(17, 1);
		public final LimitedBarrelConfig limitedIronBarrel3 = new LimitedBarrelConfig(20, 2);
		public final LimitedBarrelConfig limitedGoldBarrel3 = new LimitedBarrelConfig(30, 3);
		public final LimitedBarrelConfig limitedDiamondBarrel3 = new LimitedBarrelConfig(40, 4);
		public final LimitedBarrelConfig limitedNetheriteBarrel3 = new LimitedBarrelConfig(50, 5);
		public final LimitedBarrelConfig limitedNetherStarBarrel3 = new LimitedBarrelConfig(50, 5);

		public final LimitedBarrelConfig limitedBarrel4 = new LimitedBarrelConfig(8, 1);
		public final LimitedBarrelConfig limitedCopperBarrel4 = new LimitedBarrelConfig(13, 1);
		public final LimitedBarrelConfig limitedIronBarrel4 = new LimitedBarrelConfig(16, 2);
		public final LimitedBarrelConfig limitedGoldBarrel4 = new LimitedBarrelConfig(24, 3);
		public final LimitedBarrelConfig limitedDiamondBarrel4 = new LimitedBarrelConfig(32, 4);
		public final LimitedBarrelConfig limitedNetheriteBarrel4 = new LimitedBarrelConfig(40, 5);
		public final LimitedBarrelConfig limitedNetherStarBarrel4 = new LimitedBarrelConfig(40, 5);

		/**
		 * Builds the seven per-tier fields for the named type and indexes them by tier.ordinal().
		 * For example, get("chest", a tier with ordinal 2) returns ironChest. A tier with ordinal
		 * 7 or higher throws ArrayIndexOutOfBoundsException, and a null name throws
		 * NullPointerException from the string switch.
		 */
		public StorageSlotsConfig get(String storageName, StorageTier tier) {
			StorageSlotsConfig[] byTier;
			switch (storageName) {
				case "barrel":
					byTier = new StorageSlotsConfig[]{woodBarrel, copperBarrel, ironBarrel, goldBarrel, diamondBarrel, netheriteBarrel, netherStarBarrel};
					break;
				case "chest":
					byTier = new StorageSlotsConfig[]{woodChest, copperChest, ironChest, goldChest, diamondChest, netheriteChest, netherStarChest};
					break;
				case "shulker_box":
					byTier = new StorageSlotsConfig[]{shulkerBox, copperShulkerBox, ironShulkerBox, goldShulkerBox, diamondShulkerBox, netheriteShulkerBox, netherStarShulkerBox};
					break;
				// Any other name, including limited_barrel, falls back to the regular barrel
				// fields instead of failing.
				default:
					byTier = new StorageSlotsConfig[]{woodBarrel, copperBarrel, ironBarrel, goldBarrel, diamondBarrel, netheriteBarrel, netherStarBarrel};
					break;
			}
			return byTier[tier.ordinal()];
		}

		/**
		 * Rows are slot counts 1 to 4 and columns are tiers in the same ordinal order as get, so
		 * the result is bySlots[slotCount - 1][tier.ordinal()]. For example, slotCount 2 with a
		 * tier of ordinal 3 gives limitedGoldBarrel2.
		 */
		public LimitedBarrelConfig getLimited(StorageTier tier, int slotCount) {
			LimitedBarrelConfig[][] bySlots = {
					{limitedBarrel1, limitedCopperBarrel1, limitedIronBarrel1, limitedGoldBarrel1, limitedDiamondBarrel1, limitedNetheriteBarrel1, limitedNetherStarBarrel1},
					{limitedBarrel2, limitedCopperBarrel2, limitedIronBarrel2, limitedGoldBarrel2, limitedDiamondBarrel2, limitedNetheriteBarrel2, limitedNetherStarBarrel2},
					{limitedBarrel3, limitedCopperBarrel3, limitedIronBarrel3, limitedGoldBarrel3, limitedDiamondBarrel3, limitedNetheriteBarrel3, limitedNetherStarBarrel3},
					{limitedBarrel4, limitedCopperBarrel4, limitedIronBarrel4, limitedGoldBarrel4, limitedDiamondBarrel4, limitedNetheriteBarrel4, limitedNetherStarBarrel4}
			};
			// Clamps the row into 0..3 instead of throwing. A slotCount of 0 gives -1, which is
			// raised to row 0 (the one-slot fields). A slotCount of 6 gives 5, which is lowered to
			// row 3 (the four-slot fields).
			int index = Math.max(0, Math.min(3, slotCount - 1));
			return bySlots[index][tier.ordinal()];
		}
	}

	@Config.Comment("Client-side settings")
	public static final Client client = new Client();

	public static class Client {
		@Config.Comment({
				"Determines whether JEI and creative tab will show tinted storage items for iron and higher tiers.",
				"Can help with easier navigation in JEI."
		})
		@Config.RequiresMcRestart
		public boolean showHigherTierTintedVariants = true;
	}

	@Config.Comment("Items shulker boxes don't take")
	public static final ShulkerBoxDisallowedItems shulkerBoxDisallowedItems = new ShulkerBoxDisallowedItems();

	public static class ShulkerBoxDisallowedItems {
		@Config.Comment("List of items that are not allowed to be put in shulkerboxes - e.g. \"minecraft:ender_chest\"")
		public String[] disallowedItems = new String[0];

		@Config.Comment({
				"Determines if container items are able to fit in shulker boxes. In 1.12 these are items that",
				"carry an inventory of their own (an item handler capability), such as backpacks."
		})
		public boolean containerItemsDisallowed = false;

		/**
		 * The capability check runs first, so when containerItemsDisallowed is true, any stack
		 * that exposes an item handler is refused whatever the name list says. The null argument
		 * asks for the capability without a side.
		 */
		public boolean isItemDisallowed(ItemStack stack) {
			if (containerItemsDisallowed && stack.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)) {
				return true;
			}
			ResourceLocation name = stack.func_77973_b().getRegistryName();
			// A stack whose item has no registry name can never match the list, so it is allowed.
			if (name == null) {
				return false;
			}
			for (String disallowed : disallowedItems) {
				// Only surrounding whitespace is trimmed, and the match is exact and
				// case-sensitive. " minecraft:ender_chest" matches, but "Minecraft:ender_chest",
				// an entry with @metadata or one ending in * does not. An empty list allows every
				// stack that passed the capability check.
				if (disallowed.trim().equals(name.toString())) {
					return true;
				}
			}
			return false;
		}
	}

	@Config.Comment({"Threshold of number of item entities dropped from chest / barrel above which break is canceled",
			"(unless shift key is pressed) and message is displayed explaining to player many drops and packing tape use"})
	@Config.RangeInt(min = 0, max = 1000)
	public static int tooManyItemEntityDrops = 200;

	@Config.Comment("Upgrade settings")
	public static final Upgrades upgrades = new Upgrades();

	public static class Upgrades {
		public final FilteredUpgradeConfig pickup = new FilteredUpgradeConfig(9, 3);
		public final FilteredUpgradeConfig advancedPickup = new FilteredUpgradeConfig(16, 4);

		public final FilteredUpgradeConfig filter = new FilteredUpgradeConfig(9, 3);
		public final FilteredUpgradeConfig advancedFilter = new FilteredUpgradeConfig(16, 4);

		public final MagnetUpgradeConfig magnet = new MagnetUpgradeConfig(9, 3, 3);
		public final MagnetUpgradeConfig advancedMagnet = new MagnetUpgradeConfig(16, 4, 5);

		public final FilteredUpgradeConfig feeding = new FilteredUpgradeConfig(9, 3);
		public final FilteredUpgradeConfig advancedFeeding = new FilteredUpgradeConfig(16, 4);

		public final FilteredUpgradeConfig compacting = new FilteredUpgradeConfig(9, 3);
		public final FilteredUpgradeConfig advancedCompacting = new FilteredUpgradeConfig(16, 4);

		@Config.Comment({
				"Items the compacting upgrades compact even though no recipe crafts them back, so the basic",
				"upgrade handles them too (registry name, optionally @metadata; a trailing * matches any name",
				"starting with the rest). Default: NoTreePunching's rocks."
		})
		public String[] alwaysCompactedItems = {"notreepunching:rock/*"};

		public final VoidUpgradeConfig voiding = new VoidUpgradeConfig(9, 3);
		public final VoidUpgradeConfig advancedVoiding = new VoidUpgradeConfig(16, 4);

		public final CookingUpgradeConfig smelting = new CookingUpgradeConfig();
		public final AutoCookingUpgradeConfig autoSmelting = new AutoCookingUpgradeConfig();

		public final CookingUpgradeConfig smoking = new CookingUpgradeConfig();
		public final AutoCookingUpgradeConfig autoSmoking = new AutoCookingUpgradeConfig();

		public final CookingUpgradeConfig blasting = new CookingUpgradeConfig();
		public final AutoCookingUpgradeConfig autoBlasting = new AutoCookingUpgradeConfig();

		public final PumpUpgradeConfig pump = new PumpUpgradeConfig();
		public final XpPumpUpgradeConfig xpPump = new XpPumpUpgradeConfig();

		public final HopperUpgradeConfig hopper = new HopperUpgradeConfig(2, 2, 2, 2, 8, 1);
		public final HopperUpgradeConfig advancedHopper = new HopperUpgradeConfig(4, 4, 4, 4, 2, 4);

		public final CompressionUpgradeConfig compression = new CompressionUpgradeConfig();

		@Config.Comment({
				"Limit of maximum number of upgrades of type per storage in format of \"StorageType|UpgradeRegistryName[or UpgradeGroup]|MaxNumber\"",
				"Storage types: barrel, chest, shulker_box, limited_barrel. Groups: stack_upgrades, cooking_upgrades."
		})
		public String[] maxUpgradesPerStorage = {"chest|stack_upgrades|2", "chest|cooking_upgrades|1", "chest|jukebox_upgrade|1",
				"barrel|stack_upgrades|2", "barrel|cooking_upgrades|1", "barrel|jukebox_upgrade|1",
				"shulker_box|stack_upgrades|2", "shulker_box|cooking_upgrades|1", "shulker_box|jukebox_upgrade|1",
				"limited_barrel|cooking_upgrades|1", "limited_barrel|jukebox_upgrade|1"};

		@Config.Comment("Items that never stack beyond their normal size, even with stack upgrades (registry names, e.g. minecraft:shulker_box)")
		public String[] nonStackableItems = {"minecraft:white_shulker_box", "minecraft:orange_shulker_box", "minecraft:magenta_shulker_box",
				"minecraft:light_blue_shulker_box", "minecraft:yellow_shulker_box", "minecraft:lime_shulker_box",
				"minecraft:pink_shulker_box", "minecraft:gray_shulker_box", "minecraft:silver_shulker_box",
				"minecraft:cyan_shulker_box", "minecraft:purple_shulker_box", "minecraft:blue_shulker_box",
				"minecraft:brown_shulker_box", "minecraft:green_shulker_box", "minecraft:red_shulker_box",
				"minecraft:black_shulker_box"};
	}

	@SubscribeEvent
	public static void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
		// Config change events from other mods fall through this check and are ignored.
		if (event.getModID().equals(SophisticatedStorageLegacy.MODID)) {
			// Copies the values edited in the in-game editor into the static fields. It runs
			// before the cache clears, so anything rebuilt after them reads the new values.
			ConfigManager.sync(SophisticatedStorageLegacy.MODID, net.minecraftforge.common.config.Config.Type.INSTANCE);
			// Both caches are cleared on every change to this mod's config, even when only
			// unrelated settings changed.
			CompressionInventoryPart.clearConfigCache();
			UpgradeLimitsConfig.clearCache();
		}
	}
}
