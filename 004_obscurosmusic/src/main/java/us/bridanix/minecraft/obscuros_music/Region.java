/*
 * Describes a sound region either as an inclusive box of block coordinates or, when biome is set,
 * as every position whose biome registry name equals biome. Size feeds sorting, so smaller boxes
 * win region lookup.
 */
package us.bridanix.minecraft.obscuros_music;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Region implements Comparable {
	public int minX;
	public int maxX;
	public int minY;
	public int maxY;
	public int minZ;
	public int maxZ;
	public int musicLoop;
	public int effectLoop;
	public String dimension;
	public long musicCooldown;
	public long effectCooldown;
	public String musicId;
	public String effectId;
	public String biome;

	public int size() {
		if(this.biome != null) return Integer.MAX_VALUE;
		// Edge lengths multiply without adding 1, so a 10 by 4 by 10 span gives 400 and a flat box
		// gives 0; biome regions report Integer.MAX_VALUE, the largest size.
		return (this.maxX - this.minX) * (this.maxY - this.minY) * (this.maxZ - this.minZ);
	}

	public boolean contains(World world, BlockPos position) {
		if(this.biome != null)
			return world.func_226691_t_(position).getRegistryName().toString().equals(this.biome);
		return position.func_177958_n() >= this.minX &&
				position.func_177958_n() <= this.maxX &&
				position.func_177956_o() >= this.minY &&
				position.func_177956_o() <= this.maxY &&
				position.func_177952_p() >= this.minZ &&
				position.func_177952_p() <= this.maxZ;
	}

	public String toString() {
		if(this.biome == null)
			return "[" + this.minX + "," + this.maxX + "," + this.minY + "," + this.maxY + "," + this.minZ + "," + this.maxZ + "," + this.dimension +"]";
		else
			return "[" + this.biome + "," + this.dimension +"]";
	}

	@Override
	public int compareTo(Object o) {
		return this.size() - ((Region) o).size();
	}
}
