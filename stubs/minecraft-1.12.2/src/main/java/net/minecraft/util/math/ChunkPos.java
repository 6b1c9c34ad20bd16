// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.util.math;

public class ChunkPos {
    public ChunkPos(int x, int z) {
    }
}
