// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

public class World {
    public final int dimension;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public Biome biome;
    public boolean field_72995_K;

    public World(int dimension) {
        this.dimension = dimension;
    }

    public boolean func_72838_d(Entity entity) {
        return field_72996_f.add(entity);
    }

    /**
     * Gives one biome for every position, null until set.
     */
    public Biome func_180494_b(BlockPos pos) {
        return biome;
    }
}
