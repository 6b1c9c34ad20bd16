// Stand-in for Minecraft 1.12.2 with Forge 14.23.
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
    boolean func_147657_c();
    float func_147649_g();
    float func_147654_h();
    float func_147651_i();

    enum AttenuationType { NONE, LINEAR }
}
