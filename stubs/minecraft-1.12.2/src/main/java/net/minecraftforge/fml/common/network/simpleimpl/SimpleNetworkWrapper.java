// Stand-in for Minecraft 1.12.2 with Forge 14.23. It keeps the registered messages and hands a packet from the server to the right one.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import java.util.HashMap;
import java.util.Map;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final Map<Integer, Class<? extends IMessage>> messages = new HashMap<>();
    private final Map<Integer, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();

    public SimpleNetworkWrapper(String channelName) {
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler,
            Class<REQ> message, int discriminator, Side side) {
        try {
            handlers.put(discriminator, (IMessageHandler<IMessage, ?>) handler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        messages.put(discriminator, message);
    }

    /** A packet from the server: the discriminator byte, then the message's bytes. */
    public void receive(ByteBuf packet) throws ReflectiveOperationException {
        int discriminator = packet.readByte();
        IMessage message = messages.get(discriminator).getDeclaredConstructor().newInstance();
        message.fromBytes(packet);
        handlers.get(discriminator).onMessage(message, new MessageContext());
    }
}
