// Stand-in for Pixelmon 9.1. Nothing is sent to a client: the chat is kept, formatted, for whoever shows it.
package com.pixelmonmod.pixelmon.comm;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.PlayerEntity;

public class ChatHandler {
    public static final List<String> sent = new ArrayList<>();

    public static void sendChat(PlayerEntity player, String string, Object... data) {
        sent.add(String.format(string, data));
    }
}
