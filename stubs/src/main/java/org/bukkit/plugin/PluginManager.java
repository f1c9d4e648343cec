// Stand-in for the Minecraft server's Bukkit API: hands each event to the listeners' @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<>();
    public final List<Throwable> errors = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found, whereas Bukkit also registers the listener class's own
        // non-public @EventHandler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    public void callEvent(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException ex) {
                    errors.add(ex.getCause());
                    System.out.println("Could not pass event " + event.getClass().getSimpleName() + ": " + ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }
}
