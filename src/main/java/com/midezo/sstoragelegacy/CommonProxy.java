/*
 * Holds the setup that runs on both sides. Pre-init starts the packet handler and registers the
 * shared event handler. Init registers the GUI handler against the mod instance and adds the
 * storage container class to the shared library's container list.
 */
package com.midezo.sstoragelegacy;

import com.midezo.scorelegacy.compat.jei.StorageContainerClasses;
import com.midezo.sstoragelegacy.common.CommonEventHandler;
import com.midezo.sstoragelegacy.common.gui.GuiHandler;
import com.midezo.sstoragelegacy.common.gui.StorageBlockContainer;
import com.midezo.sstoragelegacy.network.StoragePacketHandler;

import javax.annotation.Nullable;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class CommonProxy {
	public void preInit(FMLPreInitializationEvent event) {
		StoragePacketHandler.init();
		MinecraftForge.EVENT_BUS.register(new CommonEventHandler());
	}

	public void init(FMLInitializationEvent event) {
		NetworkRegistry.INSTANCE.registerGuiHandler(SophisticatedStorageLegacy.instance, new GuiHandler());
        StorageContainerClasses.register(StorageBlockContainer.class);
    }

	/**
	 * Returns null for every container, so callers have to treat a missing screen as a normal
	 * result.
	 */
	@Nullable
	public Object createGui(Object container) {
		return null;
	}
}
