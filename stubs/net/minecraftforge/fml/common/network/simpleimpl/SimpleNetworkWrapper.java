// Stand-in for Minecraft 1.12.2 / Forge (not served here): a message channel, looped back in one process.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    /** The player whose client sends the messages given to sendToServer (set by the host or a test). */
    public static EntityPlayerMP clientPlayer;

    private final String name;
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<String, IMessageHandler<IMessage, ? extends IMessage>> handlers = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler,
            Class<REQ> type, int discriminator, Side side) {
        discriminators.put(type, discriminator);
        types.put(discriminator, type);
        try {
            handlers.put(side + ":" + discriminator, (IMessageHandler<IMessage, ? extends IMessage>) handler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The message is delivered at once on the calling thread, with clientPlayer as the sender; in
     * Forge it travels over the network and the server handler runs later on a network thread.
     */
    public void sendToServer(IMessage message) {
        deliver(message, Side.SERVER, clientPlayer);
    }

    private void deliver(IMessage message, Side side, EntityPlayerMP player) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        int discriminator = buf.readByte();
        IMessageHandler<IMessage, ? extends IMessage> handler = handlers.get(side + ":" + discriminator);
        if (handler == null) {
            return;
        }
        IMessage received;
        try {
            received = types.get(discriminator).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(name, e);
        }
        received.fromBytes(buf);
        IMessage reply = handler.onMessage(received, new MessageContext(side == Side.SERVER ? new NetHandlerPlayServer(player) : null, side));
        if (reply != null) {
            deliver(reply, side == Side.SERVER ? Side.CLIENT : Side.SERVER, player);
        }
    }
}
