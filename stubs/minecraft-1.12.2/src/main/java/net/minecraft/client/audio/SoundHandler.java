// Stand-in for Minecraft 1.12.2 with Forge 14.23. No audio: it keeps what is playing, and a sound plays until it is stopped.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundHandler implements ITickable {
    public static final Sound field_147700_a = new Sound(new ResourceLocation("meta:missing_sound"));
    public final List<ISound> playing = new ArrayList<>();

    public void func_147682_a(ISound sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        sound = event.getResultSound();
        if (sound != null && sound.func_184366_a(this) != null) playing.add(sound);
    }

    public void func_147683_b(ISound sound) {
        playing.remove(sound);
    }

    public boolean func_147692_c(ISound sound) {
        return playing.contains(sound);
    }

    /**
     * Builds a new accessor for any location, unlike Minecraft, which looks it up in its registry
     * and gives null when unregistered.
     */
    public SoundEventAccessor func_184398_a(ResourceLocation location) {
        return new SoundEventAccessor(location);
    }

    @Override
    public void func_73660_a() {
        for (ISound sound : new ArrayList<>(playing))
            if (sound instanceof ITickable) ((ITickable) sound).func_73660_a();
    }
}
