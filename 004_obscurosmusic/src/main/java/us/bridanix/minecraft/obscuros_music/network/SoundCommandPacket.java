/*
 * Carries a play or stop command for music, a sound effect or a mix, or a stop-all, with a sound
 * id and loop and delay counts. handle switches on the type inside enqueueWork and calls
 * serverMusic, serverEffect, stopMusic, stopEffect or stopAll on ObscurosMusic.INSTANCE.
 */
package us.bridanix.minecraft.obscuros_music.network;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import us.bridanix.minecraft.obscuros_music.ObscurosMusic;

public class SoundCommandPacket {
    /**
     * The constant's ordinal is sent as one byte, so adding or reordering constants changes what
     * received packets mean.
     */
    public enum Type
    {
        P_MUSIC,
        P_SOUND,
        P_MIX,
        S_MUSIC,
        S_SOUND,
        S_MIX,
        S_ALL
    }
    public Type type;
    private String id;
    public int loops = 0;
    public int delay = 0;

    /**
     * An id without a namespace gets "minecraft:" prepended, so "rain" becomes "minecraft:rain";
     * "all" in any case, and ids containing a colon, are kept as given. A null id throws on
     * contains.
     */
    public SoundCommandPacket(Type type, String id){
        this.type = type;
        if(!id.contains(":")&&!id.equalsIgnoreCase("all")){
            this.id = "minecraft:"+id;
        }
        else
            this.id = id;
    }

    public static void handle(SoundCommandPacket packet, Supplier<NetworkEvent.Context> contextSupplier)
    {
        contextSupplier.get().enqueueWork(() -> {
            switch(packet.type){
                case P_MUSIC:
                    ObscurosMusic.INSTANCE.serverMusic(packet.id, packet.loops, packet.delay);
                    break;
                case P_SOUND:
                    ObscurosMusic.INSTANCE.serverEffect(packet.id, packet.loops, packet.delay);
                    break;
                case S_MUSIC:
                    ObscurosMusic.INSTANCE.stopMusic(packet.id);
                    break;
                case S_SOUND:
                    ObscurosMusic.INSTANCE.stopEffect(packet.id);
                    break;
                case S_ALL:
                    ObscurosMusic.INSTANCE.stopAll();
                    break;
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }

    public static SoundCommandPacket fromBytes(PacketBuffer buf) {
        // readByte is signed, so the check below rejects negative values as well as anything past
        // S_ALL, such as 7.
        int ordinal = buf.readByte();
        Type[] types = Type.values();
        if(ordinal < 0 || ordinal >= types.length)
            throw new IllegalArgumentException("Unknown sound command type: " + ordinal);
        // The id goes through the constructor again, so a received id without a colon gets the
        // same namespace prefix.
        SoundCommandPacket packet = new SoundCommandPacket(types[ordinal], buf.func_218666_n());
        packet.loops = buf.readInt() * 2;
        packet.delay = buf.readInt();
        return packet;
    }

    public static void toBytes(SoundCommandPacket packet, PacketBuffer buf) {
        buf.writeByte(packet.type.ordinal());
        buf.func_180714_a(packet.id);
        if(packet.loops==0)
            buf.writeInt(1);
        else
            buf.writeInt(packet.loops);
        buf.writeInt(packet.delay+1);
    }
}
