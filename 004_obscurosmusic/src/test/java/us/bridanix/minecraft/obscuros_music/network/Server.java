package us.bridanix.minecraft.obscuros_music.network;

import io.netty.buffer.Unpooled;

import net.minecraft.network.PacketBuffer;

import us.bridanix.minecraft.obscuros_music.ObscurosMusic;
import us.bridanix.minecraft.obscuros_music.Region;

/** The server's side of the wire in the example: each packet is written by its own toBytes, then the client's channel takes it. */
public class Server {
    public static RegionPacket region(Region region) {
        RegionPacket packet = new RegionPacket();
        packet.region = region;
        return packet;
    }

    /**
     * The same buffer is encoded and received, so every packet also goes through its own wire
     * format.
     */
    public static void send(Object packet) {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        ObscurosMusic.NETWORK_WRAPPER.encodeMessage(packet, buf);
        ObscurosMusic.NETWORK_WRAPPER.receive(buf);
    }
}
