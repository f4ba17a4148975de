/*
 * Stand-in for org.bukkit.Server of a Minecraft 1.8.8 server: loads plug-ins from the jars in
 * ./plugins, keeps the online players with their operator status and permission grants, and holds
 * the commands, events, scheduler, scoreboards and services. All that reaches people is printed.
 */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;
import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here, whereas Bukkit's Server is an interface that the server program implements.
 */
public class Server {

	static {
		// A real 1.8.8 server has its net.minecraft.server classes loaded before any plug-in starts.
		EntityPlayer.class.getName();
	}

	private final File pluginsFolder;
	private final PrintStream out;
	private final Logger logger;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Set<String> operators = new HashSet<>();
	private final Map<String, Set<String>> grants = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final PluginLoader pluginLoader = new PluginLoader(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);

	/** A server whose plug-ins lie in folder/plugins, printing to out. */
	public Server(File folder, PrintStream out) {
		this.pluginsFolder = new File(folder, "plugins");
		this.out = out;
		this.logger = createLogger("");
		Bukkit.setServer(this);
		// As an installed Vault with a permissions plug-in would, it answers from the server's grants.
		servicesManager.register(Permission.class, new Permission() {
			@Override
			public boolean has(Player player, String permission) {
				return hasPermission(player.getName(), permission);
			}
		});
	}

	public void loadPlugins() {
		File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				loadPlugin(jar);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Could not load " + jar, e);
			}
		}
	}

	/** Loads the plug-in that a jar, or a folder laid out as one, holds, as described by its plugin.yml. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
		plugin.init(this, name, new File(pluginsFolder, name), loader, createLogger("[" + name + "] "));
		Map<String, Object> pluginCommands = (Map<String, Object>) description.get("commands");
		if (pluginCommands != null) {
			for (String command : pluginCommands.keySet()) {
				commands.put(command, new PluginCommand(command));
			}
		}
		plugins.add(plugin);
		return plugin;
	}

	public void enablePlugins() {
		for (JavaPlugin plugin : plugins) {
			pluginLoader.enablePlugin(plugin);
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			pluginLoader.disablePlugin(plugin);
		}
	}

	/** Hands a command line, without its slash, to the executor of its command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
			return false;
		}
	}

	public Player addPlayer(String name, String worldName) {
		Player player = new Player(this, name, getWorld(worldName));
		players.put(name, player);
		return player;
	}

	public void removePlayer(Player player) {
		players.remove(player.getName());
		player.setOnline(false);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * Makes a world for any unknown name, unlike Bukkit, which gives null for a world that is not
	 * loaded.
	 */
	public World getWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public void setOp(String name) {
		operators.add(name);
	}

	public void grant(String name, String permission) {
		grants.computeIfAbsent(name, key -> new HashSet<>()).add(permission);
	}

	public boolean isOp(String name) {
		return operators.contains(name);
	}

	/** A node is held when it was granted, or by an operator. */
	public boolean hasPermission(String name, String permission) {
		return isOp(name) || grants.getOrDefault(name, Collections.<String>emptySet()).contains(permission);
	}

	/**
	 * Always the same string; only its "(MC: 1.8.8)" ending follows the form of a real server's
	 * version.
	 */
	public String getVersion() {
		return "stand-in (MC: 1.8.8)";
	}

	public Logger getLogger() {
		return logger;
	}

	public void broadcastMessage(String message) {
		print("[broadcast] " + message);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginLoader getPluginLoader() {
		return pluginLoader;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public void print(String line) {
		out.println(line);
	}

	/** A log that prints each record as "[LEVEL] prefix message". */
	private Logger createLogger(String prefix) {
		Logger created = Logger.getAnonymousLogger();
		created.setUseParentHandlers(false);
		created.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				Throwable thrown = record.getThrown();
				print("[" + record.getLevel() + "] " + prefix + record.getMessage() + (thrown == null ? "" : ": " + thrown));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		return created;
	}
}
