/*
 * Receives a sound command, decodes which action it names and runs the matching play or stop call
 * on ObscurosMusic through the client Minecraft instance. The command kind travels as the ordinal
 * of Type, followed by a sound id, a loop count and a delay. Decoding schedules the action itself,
 * so onMessage only returns null.
 */
package us.bridanix.minecraft.obscuros_music.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import us.bridanix.minecraft.obscuros_music.ObscurosMusic;

public class SoundCommandPacket implements IMessageHandler<SoundCommandPacket.Message, IMessage> {
    @Override public IMessage onMessage(Message message, MessageContext ctx) {
        return null;
    }

    public static class Message implements IMessage {
        private Type type;
        private String id;
        private int loops = 0;
        private int delay = 0;

        @Override public void fromBytes(ByteBuf buf) {
            int ordinal = buf.readByte();
            Type[] types = Type.values();
            // readByte is signed, so the value runs from -128 to 127. Anything outside Type's
            // range ends decoding with type still null and nothing scheduled.
            if(ordinal < 0 || ordinal >= types.length)
                return;
            type = types[ordinal];
            id = ByteBufUtils.readUTF8String(buf);
            // The loop count is doubled on receipt, so a sent 3 becomes 6 before it reaches
            // serverMusic or serverEffect.
            loops = buf.readInt() * 2;
            delay = buf.readInt();

            Minecraft.func_71410_x().func_152344_a(() -> {
                switch (type) {
                    case P_MUSIC:
                        ObscurosMusic.INSTANCE.serverMusic(id, loops, delay);
                        break;
                    case P_SOUND:
                        ObscurosMusic.INSTANCE.serverEffect(id, loops, delay);
                        break;
                    case S_MUSIC:
                        ObscurosMusic.INSTANCE.stopMusic(id);
                        break;
                    case S_SOUND:
                        ObscurosMusic.INSTANCE.stopEffect(id);
                        break;
                    case S_ALL:
                        ObscurosMusic.INSTANCE.stopAll();
                        break;
                }
            });
        }

        @Override public void toBytes(ByteBuf buf) {
            buf.writeByte(type.ordinal());
            ByteBufUtils.writeUTF8String(buf, id);
        }
    }

    /**
     * Constants are sent by position, so their order is the wire code, and inserting one shifts
     * every later value. P_MIX and S_MIX have no case in the switch and trigger no call.
     */
    public enum Type { P_MUSIC, P_SOUND, P_MIX, S_MUSIC, S_SOUND, S_MIX, S_ALL }
}
