// Stand-in for Pixelmon 9.1. Nothing is sent to a client: the screens opened are kept, with their data.
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.entity.player.PlayerEntity;

public class OpenScreenPacket {
    public static final List<String> opened = new ArrayList<>();

    public static void open(PlayerEntity player, EnumGuiScreen screen, int... data) {
        opened.add(screen + " " + Arrays.toString(data));
    }
}
