/*
 * Holds client-side region and mix definitions; regions stay sorted smallest first, so the first
 * match in region lookup is the tightest one.
 */
package us.bridanix.minecraft.obscuros_music;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config {
    final List<Region> regions = new ArrayList<Region>();
    final Map<String, SoundMix> mixes = new HashMap<String, SoundMix>();

    public void addRegion(Region region) {
        this.regions.add(region);
        /* Ensure this is sorted smallest to largest  */
        Collections.sort(regions);
    }

    public void addMix(SoundMix mix) {
        // The key is the mix's full id; a repeated id replaces the earlier mix.
        this.mixes.put(mix.id, mix);
    }
}
