// Stand-in for Minecraft 1.12.2 with Forge 14.23. Strings are UTF-8 with a VarInt length.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class ByteBufUtils {
    /**
     * Reads lengths of any size, unlike Forge, which caps them at two VarInt bytes.
     */
    public static String readUTF8String(ByteBuf from) {
        int length = 0;
        int shift = 0;
        byte b;
        do {
            b = from.readByte();
            length |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        String string = from.toString(from.readerIndex(), length, StandardCharsets.UTF_8);
        from.skipBytes(length);
        return string;
    }

    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        for (; (length & ~0x7F) != 0; length >>>= 7) to.writeByte(length & 0x7F | 0x80);
        to.writeByte(length);
        to.writeBytes(bytes);
    }
}
