// Stand-in for NeoForge's event bus.
package net.neoforged.bus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

public final class EventBus implements IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> action) {}

    private final List<Listener> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(EventPriority.NORMAL, TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener);
    }

    public void register(Object target) {
        var statics = target instanceof Class<?>;
        for (var method : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            var subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe != null && Modifier.isStatic(method.getModifiers()) == statics)
                add(subscribe.priority(), method.getParameterTypes()[0], event -> invoke(method, statics ? null : target, event));
        }
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void add(EventPriority priority, Class<?> type, Consumer<Event> action) {
        listeners.add(new Listener(priority, type, action));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    public <T extends Event> T post(T event) {
        // Listeners run in priority order for every matching event even after one cancels it,
        // unlike NeoForge, which skips later listeners for a canceled event unless they ask to
        // receive canceled events.
        for (var listener : List.copyOf(listeners)) if (listener.type.isInstance(event)) listener.action.accept(event);
        return event;
    }
}
