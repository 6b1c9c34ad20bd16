// Stand-in for Minecraft 1.12.2 and 1.16.5 with Forge, shared by both stand-ins.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public class SoundEventAccessor {
    private final ResourceLocation location;

    public SoundEventAccessor(ResourceLocation location) {
        this.location = location;
    }

    public Sound func_148720_g() {
        return new Sound(location);
    }
}
