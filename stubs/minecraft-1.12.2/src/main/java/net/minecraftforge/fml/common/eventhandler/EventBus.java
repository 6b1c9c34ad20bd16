// Stand-in for Minecraft 1.12.2 with Forge 14.23. It calls the @SubscribeEvent methods of what is registered: a class's static ones, an object's own.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object[]> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass)
                listeners.add(new Object[] {isClass ? null : target, method});
    }

    public void unregister(Object target) {
        listeners.removeIf(listener -> listener[0] == target);
    }

    /**
     * Always returns false and ignores cancellation and priority, unlike Forge, which orders by
     * priority and returns whether the event was cancelled.
     */
    public boolean post(Event event) {
        for (Object[] listener : new ArrayList<>(listeners)) {
            Method method = (Method) listener[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(listener[0], event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }
        return false;
    }
}
