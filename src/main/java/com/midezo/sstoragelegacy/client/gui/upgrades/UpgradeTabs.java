/*
 * Binds each upgrade type to a factory that builds its tab once that upgrade's container, position
 * and screen are known. Every factory casts the generic container to the type its tab needs, so
 * each key must be paired with the matching container class or the cast fails with a
 * ClassCastException when the tab is created. Most tabs come from the shared core library; only
 * the hopper tab comes from this mod. Basic and advanced variants share one tab class and differ
 * by a boolean flag and, for filtered tabs, by their own per-row slot count from the config.
 */
package com.midezo.sstoragelegacy.client.gui.upgrades;

import com.midezo.scorelegacy.client.gui.UpgradeGuiManager;
import com.midezo.scorelegacy.client.gui.upgrades.CookingUpgradeTabs;
import com.midezo.scorelegacy.client.gui.upgrades.CoreUpgradeTabs;
import com.midezo.scorelegacy.client.gui.upgrades.CraftingUpgradeTab;
import com.midezo.scorelegacy.client.gui.upgrades.JukeboxUpgradeTab;
import com.midezo.scorelegacy.client.gui.upgrades.PumpUpgradeTab;
import com.midezo.scorelegacy.client.gui.upgrades.StonecutterUpgradeTab;
import com.midezo.scorelegacy.client.gui.upgrades.XpPumpUpgradeTab;
import com.midezo.scorelegacy.upgrades.ContentsFilteredUpgradeContainer;
import com.midezo.scorelegacy.upgrades.compacting.CompactingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.cooking.AutoSmeltingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.cooking.SmeltingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.crafting.CraftingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.feeding.FeedingUpgradeContainer;
import com.midezo.scorelegacy.upgrades.filter.FilterUpgradeContainer;
import com.midezo.scorelegacy.upgrades.jukebox.JukeboxUpgradeContainer;
import com.midezo.scorelegacy.upgrades.magnet.MagnetUpgradeContainer;
import com.midezo.scorelegacy.upgrades.pump.PumpUpgradeContainer;
import com.midezo.scorelegacy.upgrades.stonecutter.StonecutterUpgradeContainer;
import com.midezo.scorelegacy.upgrades.voiding.VoidUpgradeContainer;
import com.midezo.scorelegacy.upgrades.xppump.XpPumpUpgradeContainer;
import com.midezo.sstoragelegacy.ModConfig;
import com.midezo.sstoragelegacy.init.ModUpgrades;
import com.midezo.sstoragelegacy.upgrades.hopper.HopperUpgradeContainer;

/**
 * Static holder only; the private constructor stops instances.
 */
public final class UpgradeTabs {
	private UpgradeTabs() {}

	/**
	 * Each call adds one factory per upgrade type; no tab is built here, only later when the
	 * manager runs a factory.
	 */
	public static void register() {
		// The config object is captured once, but its nested slotsInRow values are read each time
		// a tab is built, so edits to those fields reach later tabs while replacing
		// ModConfig.upgrades with a new object does not.
		ModConfig.Upgrades config = ModConfig.upgrades;
		// The string names the tab's texts and the flag marks the advanced variant; for example,
		// advanced pickup passes "advanced_pickup", true and config.advancedPickup.slotsInRow.
		UpgradeGuiManager.registerTab(ModUpgrades.PICKUP_BASIC, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.ContentsTab((ContentsFilteredUpgradeContainer) upgradeContainer, position, screen, "pickup", false, config.pickup.slotsInRow));
		UpgradeGuiManager.registerTab(ModUpgrades.PICKUP_ADVANCED, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.ContentsTab((ContentsFilteredUpgradeContainer) upgradeContainer, position, screen, "advanced_pickup", true, config.advancedPickup.slotsInRow));
		// Filter keys come from the filter container class itself rather than from this mod's
		// upgrade list.
		UpgradeGuiManager.registerTab(FilterUpgradeContainer.BASIC_TYPE, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.FilterTab((FilterUpgradeContainer) upgradeContainer, position, screen, "filter", false, config.filter.slotsInRow));
		UpgradeGuiManager.registerTab(FilterUpgradeContainer.ADVANCED_TYPE, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.FilterTab((FilterUpgradeContainer) upgradeContainer, position, screen, "advanced_filter", true, config.advancedFilter.slotsInRow));
		UpgradeGuiManager.registerTab(ModUpgrades.MAGNET_BASIC, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.MagnetTab((MagnetUpgradeContainer) upgradeContainer, position, screen, "magnet", false, config.magnet.slotsInRow));
		UpgradeGuiManager.registerTab(ModUpgrades.MAGNET_ADVANCED, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.MagnetTab((MagnetUpgradeContainer) upgradeContainer, position, screen, "advanced_magnet", true, config.advancedMagnet.slotsInRow));
		UpgradeGuiManager.registerTab(ModUpgrades.VOID_BASIC, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.VoidTab((VoidUpgradeContainer) upgradeContainer, position, screen, "void", false, config.voiding.slotsInRow));
		// Void tabs read config.voiding and config.advancedVoiding, whose names differ from the
		// upgrade keys.
		UpgradeGuiManager.registerTab(ModUpgrades.VOID_ADVANCED, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.VoidTab((VoidUpgradeContainer) upgradeContainer, position, screen, "advanced_void", true, config.advancedVoiding.slotsInRow));
		UpgradeGuiManager.registerTab(ModUpgrades.FEEDING_BASIC, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.FeedingTab((FeedingUpgradeContainer) upgradeContainer, position, screen, "feeding", false, config.feeding.slotsInRow));
		UpgradeGuiManager.registerTab(ModUpgrades.FEEDING_ADVANCED, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.FeedingTab((FeedingUpgradeContainer) upgradeContainer, position, screen, "advanced_feeding", true, config.advancedFeeding.slotsInRow));
		UpgradeGuiManager.registerTab(ModUpgrades.COMPACTING_BASIC, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.CompactingTab((CompactingUpgradeContainer) upgradeContainer, position, screen, "compacting", false, config.compacting.slotsInRow));
		UpgradeGuiManager.registerTab(ModUpgrades.COMPACTING_ADVANCED, (upgradeContainer, position, screen) ->
				new CoreUpgradeTabs.CompactingTab((CompactingUpgradeContainer) upgradeContainer, position, screen, "advanced_compacting", true, config.advancedCompacting.slotsInRow));
		// Crafting and the two cooking tabs take no config width or variant flag.
		UpgradeGuiManager.registerTab(ModUpgrades.CRAFTING, (upgradeContainer, position, screen) ->
				new CraftingUpgradeTab((CraftingUpgradeContainer) upgradeContainer, position, screen));
		UpgradeGuiManager.registerTab(ModUpgrades.SMELTING, (upgradeContainer, position, screen) ->
				new CookingUpgradeTabs.SmeltingTab((SmeltingUpgradeContainer) upgradeContainer, position, screen));
		UpgradeGuiManager.registerTab(ModUpgrades.AUTO_SMELTING, (upgradeContainer, position, screen) ->
				new CookingUpgradeTabs.AutoSmeltingTab((AutoSmeltingUpgradeContainer) upgradeContainer, position, screen));

		// Of these, only the pump tabs take an advanced flag; the rest need just container,
		// position and screen.
		UpgradeGuiManager.registerTab(ModUpgrades.STONECUTTER, (upgradeContainer, position, screen) -> new StonecutterUpgradeTab((StonecutterUpgradeContainer) upgradeContainer, position, screen));
		UpgradeGuiManager.registerTab(ModUpgrades.JUKEBOX, (upgradeContainer, position, screen) -> new JukeboxUpgradeTab((JukeboxUpgradeContainer) upgradeContainer, position, screen));
		UpgradeGuiManager.registerTab(ModUpgrades.PUMP_BASIC, (upgradeContainer, position, screen) -> new PumpUpgradeTab((PumpUpgradeContainer) upgradeContainer, position, screen, false));
		UpgradeGuiManager.registerTab(ModUpgrades.PUMP_ADVANCED, (upgradeContainer, position, screen) -> new PumpUpgradeTab((PumpUpgradeContainer) upgradeContainer, position, screen, true));
		UpgradeGuiManager.registerTab(ModUpgrades.XP_PUMP, (upgradeContainer, position, screen) -> new XpPumpUpgradeTab((XpPumpUpgradeContainer) upgradeContainer, position, screen));

		// The hopper pair follows the same basic and advanced pattern, using this mod's own hopper
		// container and tab.
		UpgradeGuiManager.registerTab(ModUpgrades.HOPPER_BASIC, (upgradeContainer, position, screen) -> new HopperUpgradeTab((HopperUpgradeContainer) upgradeContainer, position, screen, false));
		UpgradeGuiManager.registerTab(ModUpgrades.HOPPER_ADVANCED, (upgradeContainer, position, screen) -> new HopperUpgradeTab((HopperUpgradeContainer) upgradeContainer, position, screen, true));
	}
}
