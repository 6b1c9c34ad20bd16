// Stand-in for Minecraft 1.12.2 and 1.16.5 with Forge, shared by both stand-ins.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public class Sound {
    private final ResourceLocation name;

    public Sound(ResourceLocation name) {
        this.name = name;
    }
}
