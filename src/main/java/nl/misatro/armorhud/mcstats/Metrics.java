package nl.misatro.armorhud.mcstats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nl.misatro.armorhud.utils.PluginLogger;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the usage-statistics client. The statistics service no longer exists and can't be
 * reached, so in place of sending its graphs this logs them at debug level.
 */
public class Metrics {

	/** 15 minutes at 20 ticks a second. */
	private static final long PING_INTERVAL_TICKS = 15 * 60 * 20;

	private final JavaPlugin plugin;
	private final List<Graph> graphs = new ArrayList<Graph>();

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public Graph createGraph(String name) {
		Graph graph = new Graph(name);
		graphs.add(graph);
		return graph;
	}

	/**
	 * Reads every plotter at once and then every 15 minutes, one log line per graph, for example
	 * "Percentage using config option: percentage: Yes=1, No=0".
	 */
	public void start() {
		plugin.getServer().getScheduler().runTaskTimer(plugin, new Runnable() {

			@Override
			public void run() {
				for (Graph graph : graphs) {
					String line = graph.name + ":";
					for (Plotter plotter : graph.plotters) {
						line += (plotter == graph.plotters.get(0) ? " " : ", ") + plotter.name + "=" + plotter.getValue();
					}
					PluginLogger.getInstance().info(line, false);
				}
			}
		}, 0, PING_INTERVAL_TICKS);
	}

	public static class Graph {

		private final String name;
		private final List<Plotter> plotters = new ArrayList<Plotter>();

		private Graph(String name) {
			this.name = name;
		}

		public void addPlotter(Plotter plotter) {
			plotters.add(plotter);
		}
	}

	public static abstract class Plotter {

		private final String name;

		public Plotter(String name) {
			this.name = name;
		}

		public abstract int getValue();
	}
}
