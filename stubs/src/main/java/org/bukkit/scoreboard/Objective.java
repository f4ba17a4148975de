/* Stand-in for org.bukkit.scoreboard.Objective of a Minecraft 1.8 server: a titled list of entries with their scores. */
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

	private final Scoreboard scoreboard;
	private final String name;
	private final Map<String, Integer> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot displaySlot;

	Objective(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}

	/** Each entry with its score, as the stand-in's console shows them. */
	public Map<String, Integer> getScores() {
		return scores;
	}

	public void unregister() {
		scoreboard.unregister(this);
	}
}
