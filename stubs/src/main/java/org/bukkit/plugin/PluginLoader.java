/* Stand-in for org.bukkit.plugin.PluginLoader of a Minecraft 1.8 server: enables and disables plug-ins. */
package org.bukkit.plugin;

import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginLoader {

	private final Server server;

	public PluginLoader(Server server) {
		this.server = server;
	}

	public void enablePlugin(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			return;
		}
		plugin.getLogger().info("Enabling " + plugin.getName());
		// No plug-in enable event follows here, unlike Bukkit's loader, which fires one once
		// onEnable has run.
		plugin.setEnabled(true);
		try {
			plugin.onEnable();
		} catch (Throwable e) {
			server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
		}
	}

	/** Calls onDisable, then cancels the plug-in's tasks and listeners. */
	public void disablePlugin(JavaPlugin plugin) {
		if (!plugin.isEnabled()) {
			return;
		}
		plugin.getLogger().info("Disabling " + plugin.getName());
		try {
			plugin.onDisable();
		} catch (Throwable e) {
			server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
		}
		plugin.setEnabled(false);
		server.getScheduler().cancelTasks(plugin);
		server.getPluginManager().unregisterEvents(plugin);
	}
}
