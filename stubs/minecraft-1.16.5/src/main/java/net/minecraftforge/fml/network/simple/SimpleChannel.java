// Stand-in for Minecraft 1.16.5 with Forge 36. It keeps the registered messages, encodes one with its index, and hands a packet to its decoder and handler.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SimpleChannel {
    private final Map<Class<?>, Integer> indices = new HashMap<>();
    private final Map<Integer, Object[]> messages = new HashMap<>();

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder,
            Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        indices.put(messageType, index);
        messages.put(index, new Object[] {encoder, decoder, messageConsumer});
    }

    public <MSG> int encodeMessage(MSG message, PacketBuffer target) {
        int index = indices.get(message.getClass());
        target.writeByte(index);
        ((BiConsumer) messages.get(index)[0]).accept(message, target);
        return index;
    }

    /** A packet from the other side: the index byte, then the message. */
    public void receive(PacketBuffer packet) {
        Object[] message = messages.get((int) packet.readByte());
        NetworkEvent.Context context = new NetworkEvent.Context();
        ((BiConsumer) message[2]).accept(((Function) message[1]).apply(packet), (Supplier) () -> context);
    }
}
