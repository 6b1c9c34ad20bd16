/*
 * Describes an area bound to music and effect settings, either an inclusive block box or every
 * position whose biome registry name equals biome, with the dimension checked by the caller.
 */
package us.bridanix.minecraft.obscuros_music;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Region implements Comparable {
    public int minX, maxX;
    public int minY, maxY;
    public int minZ, maxZ;

    public int musicLoop;
    public int effectLoop;
    public int dimension;
    public long musicCooldown;
    public long effectCooldown;

    public String musicId;
    public String effectId;
    public String biome;

    public int size() {
        // A biome region reports Integer.MAX_VALUE, so it compares as larger than any box.
        if (biome != null) return Integer.MAX_VALUE;
        // Uses edge differences, so a box from 0..10, 0..5, 0..10 gives 10*5*10 = 500.
        return (maxX - minX) * (maxY - minY) * (maxZ - minZ);
    }

    public boolean contains(World world, BlockPos position) {
        // The biome form ignores the box bounds completely.
        if (biome != null) return world.func_180494_b(position).getRegistryName().toString().equals(biome);
        return position.func_177958_n() >= minX && position.func_177958_n() <= maxX && position.func_177956_o() >= minY && position.func_177956_o() <= maxY && position.func_177952_p() >= minZ && position.func_177952_p() <= maxZ;
    }

    @Override
    public String toString() {
        if (biome == null) return "[" + minX + "," + maxX + "," + minY + "," + maxY + "," + minZ + "," + maxZ + "," + dimension + "]";
        return "[" + biome + "," + dimension + "]";
    }

    @Override
    public int compareTo(Object o) {
        // A negative result means this region is smaller; a box of size 500 against a biome region
        // gives 500 - MAX_VALUE, which is negative.
        return this.size() - ((Region)o).size();
    }
}
