/*
 * Holds the settings parsed by Main.loadSettings in static fields shared across the plugin, plus
 * two lookups over them.
 */
package nl.misatro.armorhud.configuration;

import java.util.List;

public class Configuration {
	
	public static boolean debugging;
	public static String permissionSystem;
	public static boolean percentage;
	public static boolean fixedPosition;
	public static boolean startupMessage;
	public static boolean compatibilityMode;
	public static String startupMode;
	public static List<String> blockedWorlds;
	
	public static boolean isBlockedWorld(String checkWorld) {
		// Case-insensitive, because loadSettings stores the list lowercased.
		return blockedWorlds.contains(checkWorld.toLowerCase());
	}
	
	public static boolean isStartupNotOff() {
		// Returns true for on, alert and auto; startupMode must already be set by loadSettings.
		if (startupMode.equals("off")) {
			return false;
		} else {
			return true;
		}
	}
}
