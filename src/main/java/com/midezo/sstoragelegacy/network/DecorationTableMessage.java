package com.midezo.sstoragelegacy.network;

import com.midezo.sstoragelegacy.block.DecorationTableTileEntity;
import com.midezo.sstoragelegacy.common.gui.DecorationTableContainer;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

// Cliente -> servidor: un cambio sobre la mesa de decoración (herencia de material de un
// slot, color principal o color de acento). Se aplica sobre el tile del container que el
// jugador tiene abierto, para que nadie pueda alterar un tile ajeno.
public class DecorationTableMessage implements IMessage {

	/**
	 * These codes go on the wire as one byte, so any new code must fit in a signed byte.
	 */
	public static final int INHERITANCE = 0; // value: 0 = no heredar el material del recurso, distinto de 0 = heredar.
	public static final int MAIN_COLOR = 1; // value: el color principal, como int empaquetado.
	public static final int ACCENT_COLOR = 2; // value: el color de acento, como int empaquetado.

	private int action;
	private int slot;
	private int value;

	public DecorationTableMessage() { }

	public DecorationTableMessage(int action, int slot, int value) {
		this.action = action;
		this.slot = slot;
		this.value = value;
	}

	// Aplica una acción sobre el tile; las acciones desconocidas se ignoran.
	public static void apply(DecorationTableTileEntity tile, int action, int slot, int value) {
		// Only the open container's tile is reached, so each action changes just what that player
		// is editing.
		switch (action) {
			case INHERITANCE:
				// Slots 0 to 6 are the only ones accepted; any other index is dropped without
				// reply.
				if (slot >= 0 && slot < 7) {
					tile.setSlotMaterialInheritance(slot, value != 0);
				}
				break;
			case MAIN_COLOR:
				tile.setMainColor(value);
				break;
			case ACCENT_COLOR:
				tile.setAccentColor(value);
				break;
			default:
				break;
		}
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// readByte is signed: a slot of 200 written as one byte arrives as -56 and fails the range
		// check.
		this.action = buf.readByte();
		this.slot = buf.readByte();
		this.value = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		// writeByte keeps only the low 8 bits of action and slot; value is sent as a full int.
		buf.writeByte(this.action);
		buf.writeByte(this.slot);
		buf.writeInt(this.value);
	}

	public static class Handler implements IMessageHandler<DecorationTableMessage, IMessage> {
		@SuppressWarnings("null")
		@Override
		public IMessage onMessage(final DecorationTableMessage message, MessageContext ctx) {
			final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			// The handler runs on the network thread, so the change is queued on the server
			// thread.
			player.func_71121_q().func_152344_a(() -> {
				// Solo se acepta el cambio si el jugador tiene la mesa de decoración
				// realmente abierta.
				if (player.field_71070_bA instanceof DecorationTableContainer) {
					DecorationTableTileEntity tile = ((DecorationTableContainer) player.field_71070_bA).getTile();
					DecorationTableMessage.apply(tile, message.action, message.slot, message.value);
					// Envía los cambios a los listeners del container.
					player.field_71070_bA.func_75142_b();
				}
			});
			// No reply message is sent.
			return null;
		}
	}
}
