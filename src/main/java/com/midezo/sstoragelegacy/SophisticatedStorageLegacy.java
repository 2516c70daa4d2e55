/*
 * Declares the mod to Forge, requires the shared library as a dependency, and holds the mod
 * instance and a side-specific proxy. The lifecycle events are forwarded in order: pre-init
 * registers compacting and limit sources before the proxy's pre-init, init defers to the proxy,
 * and post-init loads compat recipes. On server start it registers a command, but only when a
 * launch flag is set.
 */
package com.midezo.sstoragelegacy;

import com.midezo.scorelegacy.api.UpgradeLimits;
import com.midezo.scorelegacy.compat.MaterialCompat;
import com.midezo.scorelegacy.util.RecipeHelper;
import com.midezo.sstoragelegacy.common.DevCommand;
import com.midezo.sstoragelegacy.config.UpgradeLimitsConfig;

import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(
        modid = SophisticatedStorageLegacy.MODID,
        name = SophisticatedStorageLegacy.NAME,
        version = SophisticatedStorageLegacy.VERSION,
        dependencies = "required-after:scorelegacy@[1.1.0,)",
        acceptedMinecraftVersions = "[1.12.2]"
)
public class SophisticatedStorageLegacy {
	public static final String MODID = "sstoragelegacy";
	public static final String NAME = "Sophisticated Storage Legacy";
	public static final String VERSION = "1.0.1";

	public static final Logger LOGGER = LogManager.getLogger(SophisticatedStorageLegacy.MODID);

	@Mod.Instance(MODID)
	public static SophisticatedStorageLegacy instance;

	/**
	 * Forge creates the client class on the physical client and CommonProxy on a dedicated server,
	 * so anything reached through proxy must exist on both sides.
	 */
	@SidedProxy(clientSide = "com.midezo.sstoragelegacy.client.ClientProxy",
			serverSide = "com.midezo.sstoragelegacy.CommonProxy")
	public static CommonProxy proxy;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		RecipeHelper.addAlwaysCompactedSource(() -> ModConfig.upgrades.alwaysCompactedItems);
		// Gives the shared library the UpgradeLimitsConfig instance whose cache onConfigChanged
		// clears.
		UpgradeLimits.register(UpgradeLimitsConfig.INSTANCE);
		proxy.preInit(event);
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		proxy.init(event);
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
		MaterialCompat.loadCompatRecipes(MODID);
	}

	@Mod.EventHandler
	public void serverStarting(FMLServerStartingEvent event) {
		// Boolean.TRUE.equals treats a missing or non-Boolean blackboard entry as false instead of
		// throwing.
		if (Boolean.TRUE.equals(Launch.blackboard.get("fml.deobfuscatedEnvironment"))) {
			event.registerServerCommand(new DevCommand());
		}
	}
}
