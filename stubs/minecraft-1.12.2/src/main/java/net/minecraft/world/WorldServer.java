// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.world;

import net.minecraft.world.gen.ChunkProviderServer;

public class WorldServer extends World {
    private final ChunkProviderServer chunkProvider = new ChunkProviderServer();

    /**
     * The game's constructor also needs the server and save handler.
     */
    public WorldServer(int dimension) {
        super(dimension);
    }

    public ChunkProviderServer func_72863_F() {
        return chunkProvider;
    }
}
