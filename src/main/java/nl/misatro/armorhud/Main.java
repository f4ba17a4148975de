/*
 * Plugin entry point: on enable it starts the logger, loads config.yml and language.yml into the
 * static Configuration and LanguageConfig holders, then wires the armorhud command and the
 * armor-update listener around one shared PlayerModes instance and reports three config choices to
 * the stats service. Settings are read on each loadSettings call, and the holders keep those
 * values until the next call. The stats graphs keep the values they had at startup. On disable,
 * and only in compatibility mode, it takes down each visible HUD and sets that player's mode to
 * off.
 */
package nl.misatro.armorhud;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.logging.Level;

import nl.misatro.armorhud.configuration.Configuration;
import nl.misatro.armorhud.configuration.LanguageConfig;
import nl.misatro.armorhud.listeners.Commands;
import nl.misatro.armorhud.listeners.UpdateArmorEvents;
import nl.misatro.armorhud.mcstats.Metrics;
import nl.misatro.armorhud.playerModes.DisplayMode;
import nl.misatro.armorhud.playerModes.PlayerModes;
import nl.misatro.armorhud.utils.PluginLogger;
import nl.misatro.armorhud.versionspecific.VolatileCodeHandler;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set in onEnable before loadSettings runs and returned by getPlugin; null until the server
     * enables the plugin.
     */
    private static Main main;
	private FileConfiguration customConfig = null;
	private File customConfigFile = null;
    /**
     * One instance shared by the command executor, the event listener and onDisable, so all three
     * see the same per-player modes.
     */
    PlayerModes playerModes = new PlayerModes();
	
	public void onEnable() {
        PluginLogger.getInstance().initialize(getLogger());
        main = this;
        // Settings load before the command and listener are registered, so any command or event
        // sees filled Configuration fields.
        loadSettings();
        
        Commands commands = new Commands(playerModes, this);
        UpdateArmorEvents updateArmor = new UpdateArmorEvents(playerModes);
        
        getServer().getPluginCommand("armorhud").setExecutor(commands);
        getServer().getPluginManager().registerEvents(updateArmor, this);
        
        // A failure to start metrics is ignored and does not stop the plugin from running.
        try {
			Metrics metrics = new Metrics(this);
			addCustomGraphs(metrics);
			metrics.start();
		} catch (IOException e) {
			// Failed to submit the stats :-(
		}
	}
	
    private void addCustomGraphs(Metrics metrics) {
    	// Values are copied into final locals at startup, so the plotters keep reporting them even
    	// after a later loadSettings changes Configuration. Compatibility mode is read after
    	// loadSettings may have cleared it, so a server whose version handler failed to initialize
    	// counts as No.
    	final boolean usesCompatibilityMode = Configuration.compatibilityMode;
    	final boolean usesPercentage = Configuration.percentage;
    	final boolean usesFixedPosition = Configuration.fixedPosition;
    	
    	final Metrics.Graph compatibilityModeGraph = metrics.createGraph("Percentage using config option: compatibility-mode");
    	final Metrics.Graph percentageGraph = metrics.createGraph("Percentage using config option: percentage");
    	final Metrics.Graph fixedPositionGraph = metrics.createGraph("Percentage using config option: fixed-position");
    	
    	// Each graph gets a Yes and a No plotter, and exactly one of them returns 1, so summed
    	// across servers the pair gives the share that uses the option.
    	compatibilityModeGraph.addPlotter(new Metrics.Plotter("Yes") {
    		@Override
    		public int getValue() { return (usesCompatibilityMode) ? 1: 0;}
    	});
    	
    	compatibilityModeGraph.addPlotter(new Metrics.Plotter("No") {
    		@Override
    		public int getValue() { return (usesCompatibilityMode) ? 0: 1;}
    	});
    	
    	percentageGraph.addPlotter(new Metrics.Plotter("Yes") {
    		@Override
    		public int getValue() { return (usesPercentage) ? 1: 0;}
    	});
    	
    	percentageGraph.addPlotter(new Metrics.Plotter("No") {
    		@Override
    		public int getValue() { return (usesPercentage) ? 0: 1;}
    	});
    	
    	fixedPositionGraph.addPlotter(new Metrics.Plotter("Yes") {
    		@Override
    		public int getValue() { return (usesFixedPosition) ? 1: 0;}
    	});
    	
    	fixedPositionGraph.addPlotter(new Metrics.Plotter("No") {
    		@Override
    		public int getValue() { return (usesFixedPosition) ? 0: 1;}
    	});
    }
    
    
	/**
	 * Can be called again after startup; each call re-reads both files and overwrites the static
	 * holders.
	 */
	public void loadSettings() {
        
		
    	getConfig();
    	getConfig().addDefault("debugging", false);
    	getConfig().addDefault("permission-system", "none");
    	getConfig().addDefault("compatibility-mode", false);
    	getConfig().addDefault("startup-mode", "off");
    	getConfig().addDefault("startup-message", true);
    	getConfig().addDefault("percentage", false);
    	getConfig().addDefault("fixed-position", false);
    	getConfig().addDefault("blocked-worlds", "");
    		
    	// copyDefaults followed by saveConfig writes any key missing from config.yml back to the
    	// file with its default, and leaves keys the user already set alone.
    	getConfig().options().copyDefaults(true);
    	saveConfig();
    	
    	try {
    		boolean debugging = getConfig().getBoolean("debugging");
    		String permissionSystem = getConfig().getString("permission-system").toLowerCase();
    		boolean compatibilityMode = getConfig().getBoolean("compatibility-mode");
    		String startupMode = getConfig().getString("startup-mode").toLowerCase();
    		boolean startupMessage = getConfig().getBoolean("startup-message");
    		boolean percentage = getConfig().getBoolean("percentage");
    		boolean fixedPosition = getConfig().getBoolean("fixed-position");
    		String blockedWorlds = getConfig().getString("blocked-worlds").toLowerCase();
    		
    		
    		// Example: "World_Nether , Lobby" is lowercased to "world_nether , lobby" and splits
    		// into world_nether and lobby. Matching stays case-insensitive because isBlockedWorld
    		// lowercases its argument too.
    		Configuration.blockedWorlds = Arrays.asList(blockedWorlds.split("\\s*,\\s*"));
    		
    		//Permission system
	    	if (permissionSystem.equals("vault") || permissionSystem.equals("bukkit")) {
	    		Configuration.permissionSystem = permissionSystem;
	    	} else {
	    		// Any value other than vault or bukkit after lowercasing becomes none; for
	    		// example, "Vault" is kept as vault.
	    		Configuration.permissionSystem = "none";
	    	}
    		
	    	//Startup mode
	    	if (startupMode.equals("on") || startupMode.equals("alert") || startupMode.equals("auto")) {
	    		// on, alert and auto are kept as written after lowercasing.
	    		Configuration.startupMode = startupMode;
	    	} else if (startupMode.equals("true")) {
	    		// A value that reads back as "true" or "false" is mapped to on or off, and the
	    		// file is rewritten with that word, so the next load takes the first branch.
	    		Configuration.startupMode = "on";
	    		getConfig().set("startup-mode", "on");
	    		saveConfig();
	    	} else if (startupMode.equals("false")) {
	    		Configuration.startupMode = "off";
	    		getConfig().set("startup-mode", "off");
	    		saveConfig();
	    	} else {
	    		// Any other value, such as a typo, acts as off but is left unchanged in the file.
	    		Configuration.startupMode = "off";
	    	}
	    	
	    	Configuration.debugging = debugging;
	    	Configuration.percentage = percentage;
	    	Configuration.fixedPosition = fixedPosition;
	    	Configuration.startupMessage = startupMessage;
	    	Configuration.compatibilityMode = compatibilityMode;
	    	
	    	// Checked on every load, so a reload that turns compatibility-mode on finds the version
	    	// too. If the version-specific handler cannot initialize, the flag is cleared so that
	    	// later checks, including the one in onDisable, take the normal scoreboard path.
	    	if (Configuration.compatibilityMode) {
	    		if (VolatileCodeHandler.get().initialize()) {
	    			PluginLogger.getInstance().info("VCH detected NMS " + VolatileCodeHandler.get().getVolatileCode().getRelocation(), false);
	    		} else {
	    			PluginLogger.getInstance().warning("This version of ArmorHUD compatibility-mode is not compatible with " + Bukkit.getVersion() + ". Starting ArmorHUD with compatibility-mode disabled.", true);
	    			Configuration.compatibilityMode = false;
	    		}
	    	}
    	} catch (Exception e) {
    		// Any exception while reading or applying the settings above disables the plugin
    		// through its loader.
    		Bukkit.getLogger().log(Level.SEVERE, "Error on loading ArmorHUD config. Disabling ArmorHUD.");
    		getPluginLoader().disablePlugin(this);
    	}
    	
    	
    	
    	// language.yml is loaded lazily here, with the jar's bundled copy already attached as
    	// defaults by reloadCustomConfig; the four labels otherwise default to the English slot
    	// names.
    	getCustomConfig();
    	getCustomConfig().addDefault("Helmet", "Helmet");
    	getCustomConfig().addDefault("Chest", "Chest");
    	getCustomConfig().addDefault("Legs", "Legs");
    	getCustomConfig().addDefault("Boots", "Boots");
		
    	getCustomConfig().options().copyDefaults(true);
    	saveCustomConfig();
    	
    	// Each label is cut to 12 characters and then gets a colon; for example, "Chestplate
    	// armour" becomes "Chestplate a:".
    	LanguageConfig.helmet = truncate(getCustomConfig().getString("Helmet"),12) + ":";
    	LanguageConfig.chest = truncate(getCustomConfig().getString("Chest"),12) + ":";
    	LanguageConfig.legs = truncate(getCustomConfig().getString("Legs"),12) + ":";
    	LanguageConfig.boots = truncate(getCustomConfig().getString("Boots"),12) + ":";
	}

	public void onDisable() {

		//Remove all HUDs
        if (Configuration.compatibilityMode) {
        	Collection<? extends Player> onlinePlayers = Bukkit.getServer().getOnlinePlayers();
    		for (Player player : onlinePlayers) {
    			// Players already in OFF mode are skipped; for the rest, the HUD is removed and
    			// the mode is set to OFF.
    			if (!playerModes.getDisplayMode(player.getName()).equals(DisplayMode.OFF)) {
    				playerModes.removeHud(player);
    				playerModes.setDisplayMode(player.getName(), DisplayMode.OFF);
    			}
    		}
        }
	}

	/**
	 * Clearing both fields makes the next getCustomConfig read language.yml from disk again; until
	 * then, saveCustomConfig does nothing.
	 */
	public void resetCustomConfig() {
		customConfigFile = null;
		customConfig = null;
	}
	
	/**
	 * Reads language.yml from the data folder and attaches the copy bundled in the jar as
	 * defaults, so keys absent from the file fall back to the bundled values.
	 */
	private void reloadCustomConfig() {
	    if (customConfigFile == null) {
	    	customConfigFile = new File(getDataFolder(), "language.yml");
	    }
	    customConfig = YamlConfiguration.loadConfiguration(customConfigFile);
	 
	    // Look for defaults in the jar
	    InputStream defConfigStream = getResource("language.yml");
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        customConfig.setDefaults(defConfig);
	    }
	}
	
	/**
	 * Loads on first use, then returns the cached object until resetCustomConfig clears it.
	 */
	private FileConfiguration getCustomConfig() {
	    if (customConfig == null) {
	        reloadCustomConfig();
	    }
	    return customConfig;
	}
	
	private void saveCustomConfig() {
	    // Saving is skipped when nothing has been loaded, and write errors are logged rather than
	    // thrown.
	    if ((customConfig == null) || (customConfigFile == null)) {
	    return;
	    }
	    try {
	        getCustomConfig().save(customConfigFile);
	    } catch (IOException ex) {
	        getLogger().log(Level.SEVERE, "Could not save config to " + customConfigFile, ex);
	    }
	}
	
	/**
	 * Strings of at most length characters are returned unchanged, and null is returned as null.
	 */
	private String truncate(String value, int length) {
		if (value != null && value.length() > length) {
			value = value.substring(0, length);
		}
		return value;
	}
	
    /**
     * Returns null before onEnable has run.
     */
    public static Main getPlugin() {
        return main;
    }
}
