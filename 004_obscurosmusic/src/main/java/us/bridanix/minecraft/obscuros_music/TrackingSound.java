package us.bridanix.minecraft.obscuros_music;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;

public class TrackingSound extends TickableSound {
    private final PlayerEntity player;
    public int loops = -1;
    public boolean broadcast = false;

    public TrackingSound(PlayerEntity playerRiding, SoundEvent event, SoundCategory category, long musicCooldown, int musicLoop) {
        super(event, category);
        this.player = playerRiding;
        this.field_147659_g = true;
        this.field_147665_h = (int) musicCooldown;
        this.field_147662_b = 0.0F;
        this.field_147660_d = (float) playerRiding.func_226277_ct_();
        this.field_147661_e = (float) playerRiding.func_226278_cu_();
        this.field_147658_f = (float) playerRiding.func_226281_cx_();
        this.loops = musicLoop;
        this.field_147666_i = ISound.AttenuationType.NONE;
        System.out.println(musicCooldown);
    }

    /**
     * Check Loop
     */
    public boolean func_230510_t_() {
        if(this.loops > 0)
            this.loops--;
        return this.loops != 0;
    }

    public void func_73660_a() {
        this.field_147660_d = (float) player.func_226277_ct_();
        this.field_147661_e = (float) player.func_226278_cu_();
        this.field_147658_f = (float) player.func_226281_cx_();
        float speed = MathHelper.func_76133_a(Entity.func_213296_b(player.func_213322_ci()));
        if (speed >= 0.01D) {
            this.field_147663_c = MathHelper.func_76131_a(this.field_147663_c + 0.0025F, 0.0F, 1.0F);
            this.field_147662_b = MathHelper.func_219799_g(MathHelper.func_76131_a(speed, 0.0F, 0.5F), 0.0F, 0.7F);
        } else {
            this.field_147663_c = 0.0F;
            this.field_147662_b = 0.0F;
        }

    }
}
