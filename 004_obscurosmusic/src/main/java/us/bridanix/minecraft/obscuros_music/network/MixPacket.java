/*
 * Carries a SoundMix over the network and, once received, hands it to ObscurosMusic.config.addMix
 * through enqueueWork so the config changes on the main thread. toBytes writes the id, shuffle
 * flag, loop and delay, a track count and then each track; fromBytes reads them in that same order
 * into a new SoundMix, so the two must change together.
 */
package us.bridanix.minecraft.obscuros_music.network;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;

import us.bridanix.minecraft.obscuros_music.ObscurosMusic;
import us.bridanix.minecraft.obscuros_music.SoundMix;

public class MixPacket
{
    private SoundMix mix;

    public static void handle(MixPacket packet, Supplier<NetworkEvent.Context> contextSupplier)
    {
        contextSupplier.get().enqueueWork(() -> ObscurosMusic.config.addMix(packet.mix));
        contextSupplier.get().setPacketHandled(true);
    }

    public MixPacket(SoundMix mix)
    {
        this.mix = mix;
    }

    public static MixPacket fromBytes(PacketBuffer buf) {
        SoundMix mix = new SoundMix();
        mix.id = buf.func_218666_n();
        mix.shuffle = buf.readBoolean();
        mix.loop = buf.readInt();
        mix.delay = buf.readInt();
        // A count of 1000 with only 20 readable bytes left is rejected below before any track is
        // built; a negative count passes the check and gives an empty track list.
        int count = buf.readInt();
        // every track entry occupies at least one byte (its length prefix)
        if(count > buf.readableBytes())
            throw new IllegalArgumentException("Track count exceeds packet size: " + count);
        mix.tracks.clear();
        for(int i = 0; i < count; i++){
            // Each entry is rebuilt from the string toBytes wrote with the track's toString.
            mix.tracks.add(new ResourceLocation(buf.func_218666_n()));
        }

        return new MixPacket(mix);
    }

    public static void toBytes(MixPacket packet, PacketBuffer buf) {
        buf.func_180714_a(packet.mix.id);
        buf.writeBoolean(packet.mix.shuffle);
        buf.writeInt(packet.mix.loop);
        buf.writeInt(packet.mix.delay);
        buf.writeInt(packet.mix.tracks.size());
        packet.mix.tracks.forEach((s) -> buf.func_180714_a(s.toString()));
    }
}
