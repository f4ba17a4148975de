/*
 * Stand-in for org.bukkit.scheduler.BukkitScheduler of a Minecraft 1.8 server: runs tasks as
 * ticks pass. Ticks pass only when tick() is called, so a run is the same every time.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	/** Runs the task once, delay ticks from now; a delay of 0 is the next tick. */
	public void runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
		tasks.add(new Task(plugin, runnable, currentTick + delay, 0));
	}

	/** Runs the task delay ticks from now, then every period ticks. */
	public void runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		tasks.add(new Task(plugin, runnable, currentTick + delay, period));
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** One tick passes: every task that is due runs. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due > currentTick || !tasks.contains(task)) {
				continue;
			}
			if (task.period > 0) {
				task.due += task.period;
			} else {
				tasks.remove(task);
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Bukkit.getLogger().log(Level.SEVERE, "A task of " + task.plugin.getName() + " failed", e);
			}
		}
	}

	private static final class Task {

		private final JavaPlugin plugin;
		private final Runnable runnable;
		private final long period;
		private long due;

		private Task(JavaPlugin plugin, Runnable runnable, long due, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}
}
