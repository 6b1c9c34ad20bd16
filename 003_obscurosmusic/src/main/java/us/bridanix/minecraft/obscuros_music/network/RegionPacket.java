/*
 * Decodes a region definition from the network and adds it to the shared config as soon as its
 * bytes are read. A region is either a box of integer bounds or a biome name. Either form is
 * followed by a dimension and two optional blocks, one for music and one for an effect, each
 * guarded by a boolean flag. Registration happens inside fromBytes, so the handler's onMessage
 * returns null and sends no reply.
 */
package us.bridanix.minecraft.obscuros_music.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import us.bridanix.minecraft.obscuros_music.ObscurosMusic;
import us.bridanix.minecraft.obscuros_music.Region;

public class RegionPacket implements IMessageHandler<RegionPacket.Message, IMessage> {
    @Override public IMessage onMessage(Message message, MessageContext ctx) {
        return null;
    }

    public static class Message implements IMessage {
        private Region region;

        @Override public void fromBytes(ByteBuf buf) {
            region = new Region();
            // True selects the biome form. False means six ints follow, read as min then max for
            // X, then Y, then Z.
            boolean biome = buf.readBoolean();
            if(!biome) {
                region.minX = buf.readInt();
                region.maxX = buf.readInt();
                region.minY = buf.readInt();
                region.maxY = buf.readInt();
                region.minZ = buf.readInt();
                region.maxZ = buf.readInt();
            } else {
                region.biome = ByteBufUtils.readUTF8String(buf);
            }
            region.dimension = buf.readInt();
            if(buf.readBoolean()) {
                region.musicId = ByteBufUtils.readUTF8String(buf);
                region.musicLoop = buf.readByte();
                region.musicCooldown = buf.readLong();
            }
            if(buf.readBoolean()) {
                region.effectId = ByteBufUtils.readUTF8String(buf);
                region.effectLoop = buf.readByte();
                region.effectCooldown = buf.readLong();
            }

            ObscurosMusic.config.addRegion(region);
            System.out.println(region);
        }

        @Override public void toBytes(ByteBuf buf) {

        }
    }
}
