// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class LocatableSound implements ISound {
    protected Sound field_184367_a;
    protected final SoundCategory field_184368_b;
    protected final ResourceLocation field_147664_a;
    /**
     * There is no pitch field here; the real class starts pitch at 1.0.
     */
    protected float field_147662_b = 1.0F;
    protected double field_147660_d;
    protected double field_147661_e;
    protected double field_147658_f;
    protected boolean field_147659_g;
    protected int field_147665_h;
    protected ISound.AttenuationType field_147666_i = ISound.AttenuationType.LINEAR;

    protected LocatableSound(SoundEvent event, SoundCategory category) {
        this.field_147664_a = event.func_187503_a();
        this.field_184368_b = category;
    }

    @Override public ResourceLocation func_147650_b() { return field_147664_a; }
    @Override public SoundCategory func_184365_d() { return field_184368_b; }
    @Override public float func_147653_e() { return field_147662_b; }
    @Override public double func_147649_g() { return field_147660_d; }
    @Override public double func_147654_h() { return field_147661_e; }
    @Override public double func_147651_i() { return field_147658_f; }

    @Override
    public SoundEventAccessor func_184366_a(SoundHandler handler) {
        SoundEventAccessor accessor = handler.func_184398_a(func_147650_b());
        field_184367_a = accessor == null ? SoundHandler.field_147700_a : accessor.func_148720_g();
        return accessor;
    }
}
