// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class TickableSound extends LocatableSound implements ITickableSound {
    protected TickableSound(SoundEvent event, SoundCategory category) {
        super(event, category);
    }
}
