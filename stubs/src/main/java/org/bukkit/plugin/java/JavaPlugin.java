/*
 * Stand-in for org.bukkit.plugin.java.JavaPlugin of a Minecraft 1.8 server: a plug-in's main
 * class, with config.yml in its data folder (plugins/NAME/) and resources from its own jar.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginLoader;

public abstract class JavaPlugin {

	private Server server;
	private String name;
	private File dataFolder;
	private URLClassLoader classLoader;
	private Logger logger;
	private FileConfiguration config;
	private boolean enabled;

	/** Called once by the server that loads the plug-in. */
	public final void init(Server server, String name, File dataFolder, URLClassLoader classLoader, Logger logger) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
		this.logger = logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			getConfig().save(file);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + file, e);
		}
	}

	/** A file of the plug-in's own jar, or null. */
	public InputStream getResource(String filename) {
		URL url = classLoader.findResource(filename);
		try {
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return server;
	}

	public PluginLoader getPluginLoader() {
		return server.getPluginLoader();
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
