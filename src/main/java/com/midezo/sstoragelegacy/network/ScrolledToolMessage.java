/*
 * Client-to-server request to cycle the mode of the storage tool held in the main hand, forward
 * when next is true and backward otherwise. The single boolean is the whole payload, and the
 * handler takes the sender from the server handler and defers the change into a lambda passed to
 * the world's func_152344_a.
 */
package com.midezo.sstoragelegacy.network;

import com.midezo.sstoragelegacy.item.StorageToolItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ScrolledToolMessage implements IMessage {

	private boolean next;

	/**
	 * The empty constructor lets the channel build an instance before fromBytes fills it.
	 */
	public ScrolledToolMessage() { }

	public ScrolledToolMessage(boolean next) {
		this.next = next;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		this.next = buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeBoolean(this.next);
	}

	public static class Handler implements IMessageHandler<ScrolledToolMessage, IMessage> {
		@SuppressWarnings("null")
		@Override
		public IMessage onMessage(final ScrolledToolMessage message, MessageContext ctx) {
			final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			WorldServer world = player.func_71121_q();
			world.func_152344_a(() -> {
				// El stack de la mano llega por referencia: para que el cambio persista
				// toca cambiar la instancia viva, no una copia.
				ItemStack held = player.func_184614_ca();
				// Any other held item is ignored.
				if (held.func_77973_b() instanceof StorageToolItem) {
					StorageToolItem.cycleMode(held, message.next);
				}
			});
			return null;
		}
	}
}
