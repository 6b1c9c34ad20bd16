/*
 * Serializes a Region for the network and, on receipt, adds it with ObscurosMusic.config.addRegion
 * on the main thread via enqueueWork. The layout is a biome flag followed by either the biome
 * string or six int bounds, then the dimension string, then optional music and effect blocks, each
 * led by a presence flag and holding an id, a one-byte loop value and a long cooldown. fromBytes
 * must read exactly what toBytes writes, in the same order.
 */
package us.bridanix.minecraft.obscuros_music.network;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import us.bridanix.minecraft.obscuros_music.ObscurosMusic;
import us.bridanix.minecraft.obscuros_music.Region;

public class RegionPacket {
    /**
     * Set by fromBytes after construction; toBytes reads it without a null check, so it must be
     * set before encoding.
     */
    Region region;

    public static void handle(RegionPacket packet, Supplier<NetworkEvent.Context> contextSupplier)
    {
        contextSupplier.get().enqueueWork(() -> ObscurosMusic.config.addRegion(packet.region));
        contextSupplier.get().setPacketHandled(true);
    }

    public static RegionPacket fromBytes(PacketBuffer buf) {
        RegionPacket packet = new RegionPacket();
        // Fields that are not sent, such as the bounds of a biome region or an absent music or
        // effect block, keep whatever new Region() gives them.
        packet.region = new Region();
        // a biome region carries the biome name instead of bounds
        if(buf.readBoolean())
            packet.region.biome = buf.func_218666_n();
        else
        {
            packet.region.minX = buf.readInt();
            packet.region.maxX = buf.readInt();
            packet.region.minY = buf.readInt();
            packet.region.maxY = buf.readInt();
            packet.region.minZ = buf.readInt();
            packet.region.maxZ = buf.readInt();
        }
        packet.region.dimension = buf.func_218666_n();
        if(buf.readBoolean())
        {
            packet.region.musicId = buf.func_218666_n();
            packet.region.musicLoop = buf.readByte();
            packet.region.musicCooldown = buf.readLong();
        }
        if(buf.readBoolean())
        {
            packet.region.effectId = buf.func_218666_n();
            packet.region.effectLoop = buf.readByte();
            packet.region.effectCooldown = buf.readLong();
        }

        return packet;
    }

    public static void toBytes(RegionPacket packet, PacketBuffer buf) {
        // A non-null biome selects the biome form and the bounds are not written, so a region
        // holding both a biome and bounds arrives with only the biome.
        buf.writeBoolean(packet.region.biome != null);
        if(packet.region.biome == null)
        {
            buf.writeInt(packet.region.minX);
            buf.writeInt(packet.region.maxX);
            buf.writeInt(packet.region.minY);
            buf.writeInt(packet.region.maxY);
            buf.writeInt(packet.region.minZ);
            buf.writeInt(packet.region.maxZ);
        }
        else
            buf.func_180714_a(packet.region.biome);
        buf.func_180714_a(packet.region.dimension);
        // The flag depends only on musicId; with a null id, the loop and cooldown are not sent
        // even if set.
        buf.writeBoolean(packet.region.musicId != null);
        if(packet.region.musicId != null)
        {
            buf.func_180714_a(packet.region.musicId);
            buf.writeByte(packet.region.musicLoop);
            buf.writeLong(packet.region.musicCooldown);
        }
        buf.writeBoolean(packet.region.effectId != null);
        if(packet.region.effectId != null)
        {
            buf.func_180714_a(packet.region.effectId);
            buf.writeByte(packet.region.effectLoop);
            buf.writeLong(packet.region.effectCooldown);
        }
    }
}
