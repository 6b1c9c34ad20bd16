// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;

/**
 * Declares fewer methods than the game's ISound.
 */
public interface ISound {
    ResourceLocation func_147650_b();
    SoundEventAccessor func_184366_a(SoundHandler handler);
    SoundCategory func_184365_d();
    float func_147653_e();
    double func_147649_g();
    double func_147654_h();
    double func_147651_i();

    default boolean func_230510_t_() {
        return true;
    }

    enum AttenuationType { NONE, LINEAR }
}
