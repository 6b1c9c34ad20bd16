// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.client.audio;

public interface ITickableSound extends ISound {
    void func_73660_a();
}
