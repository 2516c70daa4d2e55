package com.midezo.sstoragelegacy.network;

import com.midezo.sstoragelegacy.item.StorageItemContents;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

// Cliente -> servidor: manda un stack al almacén del jugador. Se envía el índice del
// slot dentro del container abierto en vez del stack: así el servidor usa el stack que
// tiene registrado, sin confiar en un stack enviado por el cliente.
public class StashMessage implements IMessage {

	private int windowId;
	private int slotNumber;

	public StashMessage() { }

	public StashMessage(int windowId, int slotNumber) {
		this.windowId = windowId;
		this.slotNumber = slotNumber;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		this.windowId = buf.readInt();
		this.slotNumber = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(this.windowId);
		buf.writeInt(this.slotNumber);
	}

	public static class Handler implements IMessageHandler<StashMessage, IMessage> {
		@SuppressWarnings("null")
		@Override
		public IMessage onMessage(final StashMessage message, MessageContext ctx) {
			final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			WorldServer world = player.func_71121_q();
			// The handler runs on the network thread, so the slot is read on the server thread.
			world.func_152344_a(() -> {
				Container container = player.field_71070_bA;
				// windowId distinto: el contenedor cambió mientras viajaba el paquete y
				// el índice ya no apunta al slot que el cliente quiso.
				if (container == null || container.field_75152_c != message.windowId
						|| message.slotNumber < 0 || message.slotNumber >= container.field_75151_b.size()) {
					return;
				}
				// Changes are only broadcast when tryStash reports that it moved something.
				if (StorageItemContents.tryStash(container.func_75139_a(message.slotNumber), player, false)) {
					container.func_75142_b();
					player.func_71113_k(); // Sincroniza el cursor para el cliente.
				}
			});
			return null;
		}
	}
}
