// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public class Sound {
    private final ResourceLocation name;

    public Sound(ResourceLocation name) {
        this.name = name;
    }
}
