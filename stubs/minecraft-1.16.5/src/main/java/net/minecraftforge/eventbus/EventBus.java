// Stand-in for Minecraft 1.16.5 with Forge 36. It calls the @SubscribeEvent methods of the objects registered, and the listeners added.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.AbstractMap.SimpleEntry;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Map.Entry<Object, Consumer<Event>>> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        for (Method method : target.getClass().getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class))
                listeners.add(new SimpleEntry<>(target, event -> {
                    if (!method.getParameterTypes()[0].isInstance(event)) return;
                    try {
                        method.invoke(target, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                    }
                }));
    }

    @Override
    public void unregister(Object target) {
        listeners.removeIf(listener -> listener.getKey() == target);
    }

    /** Forge finds a listener's event type from its lambda; here a listener passes over the events it cannot take. */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new SimpleEntry<>(consumer, event -> {
            try {
                consumer.accept((T) event);
            } catch (ClassCastException e) {
                // another event type
            }
        }));
    }

    @Override
    public boolean post(Event event) {
        for (Map.Entry<Object, Consumer<Event>> listener : new ArrayList<>(listeners)) listener.getValue().accept(event);
        return false;
    }
}
