/*
 * A sound that moves with the given player on every func_73660_a call. It plays without
 * attenuation, is marked by field_147659_g, and counts its loops down.
 */
package us.bridanix.minecraft.obscuros_music;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.MovingSound;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class TrackingSound extends MovingSound {

    private final EntityPlayer player;
    /**
     * -1 repeats forever, a positive value is the remaining play count, and 0 ends the sound.
     */
    public int loops = -1;
    public boolean broadcast = false;
    public String id;

    public TrackingSound(EntityPlayer player, SoundEvent event, SoundCategory category, long delay, int loops) {
        super(event, category);
        this.player = player;
        id = event.func_187503_a().toString();
        this.loops = loops;
        field_147666_i = ISound.AttenuationType.NONE;
        this.field_147659_g = true;
        // The long delay is cast to int.
        this.field_147665_h = (int) delay;
        System.out.println(delay);
    }

    @Override
    public boolean func_147657_c() //.canRepeat
    {
        // With loops 2, the first call gives 1 and returns true, and the second gives 0 and
        // returns false; with -1 it stays -1 and keeps returning true.
        if (loops > 0) loops--;
        return loops != 0;
    }

    @Override
    public void func_73660_a() {
        // Copies the player's coordinates as floats on every update, so the sound's position
        // follows the player.
        this.field_147660_d = (float) player.field_70165_t;
        this.field_147661_e = (float) player.field_70163_u;
        this.field_147658_f = (float) player.field_70161_v;
    }
}
