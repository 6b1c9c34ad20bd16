// Stand-in for Minecraft 1.12.2 with Forge 14.23. Entities stay loaded, so loading a chunk changes nothing.
package net.minecraft.world.gen;

public class ChunkProviderServer {
    public void func_186028_c(int x, int z) {
    }
}
