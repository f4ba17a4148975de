/* Stand-in for org.bukkit.scheduler.BukkitRunnable of a Minecraft 1.8 server: a task that schedules itself. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(JavaPlugin plugin, long delay) {
		Bukkit.getScheduler().runTaskLater(plugin, this, delay);
	}
}
