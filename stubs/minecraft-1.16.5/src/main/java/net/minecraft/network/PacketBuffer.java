// Stand-in for Minecraft 1.16.5 with Forge 36. Strings are UTF-8 with a VarInt length.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import java.nio.charset.StandardCharsets;

@SuppressWarnings("deprecation")
public class PacketBuffer extends DuplicatedByteBuf {
    public PacketBuffer(ByteBuf buf) {
        super(buf);
    }

    /**
     * Reads past five bytes without error, unlike Minecraft, which throws once a VarInt runs
     * longer.
     */
    public int func_150792_a() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public PacketBuffer func_150787_b(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) writeByte(value & 0x7F | 0x80);
        writeByte(value);
        return this;
    }

    public String func_218666_n() {
        int length = func_150792_a();
        String string = toString(readerIndex(), length, StandardCharsets.UTF_8);
        skipBytes(length);
        return string;
    }

    public PacketBuffer func_180714_a(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        func_150787_b(bytes.length);
        writeBytes(bytes);
        return this;
    }
}
