// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.util.math;

public class MathHelper {
    public static float func_76131_a(float num, float min, float max) {
        return num < min ? min : Math.min(num, max);
    }

    public static float func_76133_a(double value) {
        return (float) Math.sqrt(value);
    }

    public static float func_219799_g(float pct, float start, float end) {
        return start + pct * (end - start);
    }
}
