// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.entity.player.PlayerEntity;

public class Minecraft {
    /**
     * Exists at class load, unlike the game's, which is set at startup.
     */
    private static final Minecraft instance = new Minecraft();
    public PlayerEntity field_71439_g;
    private final SoundHandler soundHandler = new SoundHandler();

    public static Minecraft func_71410_x() {
        return instance;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }
}
