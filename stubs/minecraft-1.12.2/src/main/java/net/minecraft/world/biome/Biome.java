// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;

public class Biome {
    private ResourceLocation registryName;

    public Biome setRegistryName(String name) {
        registryName = new ResourceLocation(name);
        return this;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
