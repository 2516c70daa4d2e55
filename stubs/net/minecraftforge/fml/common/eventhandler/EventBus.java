// Stand-in for Minecraft 1.12.2 / Forge (not served here): the event bus (dispatch by parameter type, in registration order).
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.launchwrapper.Launch;

public class EventBus {
    private record Listener(Object target, Method method, Class<?> type, Type generic, String owner) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass || m.getParameterCount() != 1) {
                continue;
            }
            Type p = m.getGenericParameterTypes()[0];
            Type generic = p instanceof ParameterizedType pt ? pt.getActualTypeArguments()[0] : null;
            listeners.add(new Listener(isClass ? null : target, m, m.getParameterTypes()[0], generic, Launch.modId));
        }
    }

    public boolean post(Event event) {
        // Listeners run in the order they were registered; Forge orders them by the priority given
        // in SubscribeEvent.
        for (Listener l : new ArrayList<>(listeners)) {
            // Once the event is canceled, every later listener is skipped; Forge still calls
            // listeners marked to receive canceled events.
            if (event.isCanceled() || !l.type.isInstance(event)) {
                continue;
            }
            if (l.generic instanceof Class && event instanceof GenericEvent<?> g && g.getGenericType() != l.generic) {
                continue;
            }
            String active = Launch.modId;
            if (l.owner != null) {
                Launch.modId = l.owner;
            }
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof Error err) {
                    throw err;
                }
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } finally {
                Launch.modId = active;
            }
        }
        return event.isCanceled();
    }
}
