// Stand-in for Minecraft 1.12.2 with Forge 14.23. Chunks stay loaded: releasing one changes nothing.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class ForgeChunkManager {
    private static final Map<Object, LoadingCallback> callbacks = new HashMap<>();

    public enum Type { NORMAL }

    public interface LoadingCallback {
        void ticketsLoaded(List<Ticket> tickets, World world);
    }

    public interface OrderedLoadingCallback extends LoadingCallback {
        List<Ticket> ticketsLoaded(List<Ticket> tickets, World world, int maxTicketCount);
    }

    public static class Ticket {
    }

    public static void setForcedChunkLoadingCallback(Object mod, LoadingCallback callback) {
        callbacks.put(mod, callback);
    }

    /**
     * Never returns null, unlike Forge, which does once the mod's ticket limit is reached.
     */
    public static Ticket requestTicket(Object mod, World world, Type type) {
        if (!callbacks.containsKey(mod)) throw new RuntimeException("Invalid ticket request");
        return new Ticket();
    }

    public static void unforceChunk(Ticket ticket, ChunkPos chunk) {
    }
}
