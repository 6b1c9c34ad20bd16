// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public class Sound {
    private final ResourceLocation name;

    public Sound(ResourceLocation name) {
        this.name = name;
    }
}
