/* Stand-in for org.bukkit.scoreboard.ScoreboardManager of a Minecraft 1.8 server: makes scoreboards. */
package org.bukkit.scoreboard;

public class ScoreboardManager {

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
