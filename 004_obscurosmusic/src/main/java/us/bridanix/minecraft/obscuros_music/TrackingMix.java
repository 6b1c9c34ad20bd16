/*
 * Plays a mix as one tracking sound: the resource location comes from the track at the playlist
 * position, and each loop check advances that position, spending a loop only when the list wraps.
 */
package us.bridanix.minecraft.obscuros_music;

import java.util.List;

import net.minecraft.client.audio.SoundEventAccessor;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class TrackingMix extends TrackingSound {
    private final List<ResourceLocation> tracks;
    private double playlistPoint = 0.0;

    public TrackingMix(PlayerEntity player, SoundMix mix, SoundCategory category, long delay, int loops) {
        // Seeding the parent with track 0 requires a non-empty list; the id then becomes the mix
        // id.
        super(player, new SoundEvent(mix.tracks.get(0)), category, delay, loops);
        this.tracks = mix.tracks;
        this.id = mix.id;
    }

    public ResourceLocation func_147650_b() {
        return tracks.get((int) playlistPoint);
    }

    public SoundEventAccessor func_184366_a(SoundHandler handler) {
        SoundEventAccessor soundEvent = handler.func_184398_a(this.func_147650_b());
        if (soundEvent == null) {
            this.field_184367_a = SoundHandler.field_147700_a;
        } else {
            this.field_184367_a = soundEvent.func_148720_g();
        }

        return soundEvent;
    }

    /**
     * Check Loop
     */
    @Override
    public boolean func_230510_t_() {
        System.out.println("Check loop "+playlistPoint);
        // Half steps mean each track spans two loop checks: with two tracks the position goes 0,
        // 0.5, 1, 1.5, then 2 wraps to 0 and one loop is spent.
        playlistPoint += 0.5;
        if (playlistPoint >= tracks.size()) {
            playlistPoint = 0;
            if(loops > 0)
                loops--;
            return loops != 0;
        }
        return true;
    }
}
