// Stand-in for Minecraft 1.12.2 and 1.16.5 with Forge, shared by both stand-ins.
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
