// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.util;

public class SoundEvent {
    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) {
        this.soundName = soundName;
    }

    public ResourceLocation func_187503_a() {
        return soundName;
    }
}
