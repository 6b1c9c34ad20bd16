// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);
    void unregister(Object target);
    <T extends Event> void addListener(Consumer<T> consumer);
    boolean post(Event event);
}
