// Stand-in for Minecraft 1.16.5 with Forge 36. It calls the @SubscribeEvent methods of the objects registered, and the listeners added.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Object[]> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        for (Method method : target.getClass().getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class)) listeners.add(new Object[] {target, method});
    }

    @Override
    public void unregister(Object target) {
        listeners.removeIf(listener -> listener[0] == target);
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new Object[] {consumer, null});
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean post(Event event) {
        for (Object[] listener : new ArrayList<>(listeners)) {
            Method method = (Method) listener[1];
            try {
                if (method == null) ((Consumer<Event>) listener[0]).accept(event);
                else if (method.getParameterTypes()[0].isInstance(event)) method.invoke(listener[0], event);
            } catch (ClassCastException e) {
                // Forge reads a listener's event type from its lambda: here it passes over the events it cannot take
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause());
            }
        }
        return false;
    }
}
