/*
 * Plain data holder for a named mix: its id, ordered track locations, and shuffle, loop and delay
 * settings.
 */
package us.bridanix.minecraft.obscuros_music;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.util.ResourceLocation;

public class SoundMix {
    public String id;
    public boolean shuffle = false;
    public int loop = 0;
    public int delay = 0;
    public List<ResourceLocation> tracks = Lists.newArrayList();
}
