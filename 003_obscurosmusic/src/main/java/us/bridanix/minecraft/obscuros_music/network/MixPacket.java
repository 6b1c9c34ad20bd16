/*
 * Carries one sound mix across the network and, on receipt, adds it to the shared config held by
 * ObscurosMusic. The nested Message writes the mix in toBytes and rebuilds it in fromBytes.
 * fromBytes must read the fields in the same order they are written: id, shuffle flag, loop,
 * delay, track count, then each track as a string. The outer handler takes the decoded message and
 * registers its mix.
 */
package us.bridanix.minecraft.obscuros_music.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import us.bridanix.minecraft.obscuros_music.ObscurosMusic;
import us.bridanix.minecraft.obscuros_music.SoundMix;

public class MixPacket implements IMessageHandler<MixPacket.Message, IMessage> {
    @Override public IMessage onMessage(Message message, MessageContext ctx) {
        ObscurosMusic.config.addMix(message.mix);
        System.out.println(message.mix.id + " " + message.mix.tracks.size());
        return null;
    }

    public static class Message implements IMessage {
        private SoundMix mix;

        /**
         * Left empty for the network framework, which creates the message itself and then fills it
         * through fromBytes.
         */
        public Message() {}

        public Message(SoundMix mix) {
            this.mix = mix;
        }

        @Override public void fromBytes(ByteBuf buf) {
            mix = new SoundMix();
            mix.id = ByteBufUtils.readUTF8String(buf);
            mix.shuffle = buf.readBoolean();
            mix.loop = buf.readInt();
            mix.delay = buf.readInt();
            int count = buf.readInt();
            // Each track string takes at least one byte, so a count above the bytes left can never
            // be met. For example, a count of 500 with 40 bytes left throws here, before the loop
            // starts.
            if(count > buf.readableBytes())
                throw new IndexOutOfBoundsException("Track count " + count + " exceeds readable bytes " + buf.readableBytes());
            mix.tracks.clear();
            for(int i = 0; i < count; i++)
                mix.tracks.add(new ResourceLocation(ByteBufUtils.readUTF8String(buf)));
        }

        @Override public void toBytes(ByteBuf buf) {
            ByteBufUtils.writeUTF8String(buf, mix.id);
            buf.writeBoolean(mix.shuffle);
            buf.writeInt(mix.loop);
            buf.writeInt(mix.delay);
            buf.writeInt(mix.tracks.size());
            mix.tracks.forEach(s -> ByteBufUtils.writeUTF8String(buf, s.toString()));
        }
    }
}
