// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public EntityPlayer field_71439_g;
    private final SoundHandler soundHandler = new SoundHandler();

    public static Minecraft func_71410_x() {
        return instance;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }
}
