/* Stand-in for org.bukkit.Bukkit of a Minecraft 1.8 server: static access to the one running stand-in Server. */
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	/**
	 * Replaces any earlier server, unlike Bukkit, which throws when one is already set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static String getVersion() {
		return server.getVersion();
	}

	public static Logger getLogger() {
		return server.getLogger();
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static ServicesManager getServicesManager() {
		return server.getServicesManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
