/*
 * Creates the mod's single network channel and registers its three client-to-server messages, each
 * with a handler that runs on the server side.
 */
package com.midezo.sstoragelegacy.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public final class StoragePacketHandler {

	public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("sstoragelegacy");

	private StoragePacketHandler() { }

	public static void init() {
		// Discriminators follow registration order (scroll 0, stash 1, decoration 2), so both
		// sides must register in this same order.
		int discriminator = 0;
		INSTANCE.registerMessage(ScrolledToolMessage.Handler.class, ScrolledToolMessage.class, discriminator++, Side.SERVER);
		INSTANCE.registerMessage(StashMessage.Handler.class, StashMessage.class, discriminator++, Side.SERVER);
		INSTANCE.registerMessage(DecorationTableMessage.Handler.class, DecorationTableMessage.class, discriminator++, Side.SERVER);
	}
}
