// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event {
    /**
     * Carries no handler or connection, unlike Forge.
     */
    public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent {
    }
}
