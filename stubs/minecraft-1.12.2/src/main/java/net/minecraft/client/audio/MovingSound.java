// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.client.audio;

import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/**
 * Implements ITickable, where the game's MovingSound implements ITickableSound.
 */
public abstract class MovingSound extends PositionedSound implements ITickable {
    protected MovingSound(SoundEvent event, SoundCategory category) {
        super(event, category);
    }
}
