/* Stand-in for org.bukkit.scoreboard.DisplaySlot of a Minecraft 1.8 server: where an objective is shown. */
package org.bukkit.scoreboard;

public enum DisplaySlot {

	SIDEBAR
}
