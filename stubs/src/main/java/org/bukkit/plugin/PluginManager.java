/* Stand-in for org.bukkit.plugin.PluginManager of a Minecraft 1.8 server: hands each event to the @EventHandler methods that take it. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Server server;
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Any plug-in is accepted here, unlike Bukkit, which throws for a plug-in that is not
		// enabled.
		listeners.put(listener, plugin);
	}

	public void unregisterEvents(JavaPlugin plugin) {
		listeners.values().removeIf(plugin::equals);
	}

	public void callEvent(Event event) {
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			// Listeners are taken in registration order with no priorities, unlike Bukkit, which
			// orders handlers by their EventHandler priority.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException | IllegalAccessException e) {
						Throwable cause = e.getCause() == null ? e : e.getCause();
						server.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + listeners.get(listener).getName(), cause);
					}
				}
			}
		}
	}
}
