/*
 * A tickable sound with no distance attenuation that follows the player, refreshing its
 * coordinates from the player in func_73660_a, and counts down its loops on each loop check.
 */
package us.bridanix.minecraft.obscuros_music;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class TrackingSound extends TickableSound {
    private final PlayerEntity player;
    /**
     * A negative count never reaches 0, so the sound loops without end; a positive count drops by
     * one per loop check.
     */
    public int loops = -1;
    public boolean broadcast = false;
    public String id;

    public TrackingSound(PlayerEntity player, SoundEvent event, SoundCategory category, long delay, int loops) {
        super(event, category);
        this.player = player;
        this.id = event.func_187503_a().toString();
        this.field_147659_g = true;
        this.field_147665_h = (int) delay;
        this.field_147660_d = (float) player.func_226277_ct_();
        this.field_147661_e = (float) player.func_226278_cu_();
        this.field_147658_f = (float) player.func_226281_cx_();
        this.loops = loops;
        this.field_147666_i = ISound.AttenuationType.NONE;
        System.out.println(delay);
    }

    /**
     * Check Loop
     */
    public boolean func_230510_t_() {
        // Example: loops 2 becomes 1 and returns true, then becomes 0 and returns false, ending
        // after two checks.
        if(this.loops > 0)
            this.loops--;
        return this.loops != 0;
    }

    public void func_73660_a() {
        this.field_147660_d = (float) player.func_226277_ct_();
        this.field_147661_e = (float) player.func_226278_cu_();
        this.field_147658_f = (float) player.func_226281_cx_();
    }
}
