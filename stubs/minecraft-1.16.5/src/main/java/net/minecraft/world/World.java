// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraft.world;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

public class World {
    public static final RegistryKey<World> field_234918_g_ = new RegistryKey<>(new ResourceLocation("dimension"), new ResourceLocation("overworld"));
    private final RegistryKey<World> dimension;
    public Biome biome;
    public boolean field_72995_K;

    public World(RegistryKey<World> dimension) {
        this.dimension = dimension;
    }

    public RegistryKey<World> func_234923_W_() {
        return dimension;
    }

    /**
     * Ignores the position, unlike Minecraft, which looks up the biome there.
     */
    public Biome func_226691_t_(BlockPos pos) {
        return biome;
    }
}
