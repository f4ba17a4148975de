/* Stand-in for org.bukkit.scoreboard.Score of a Minecraft 1.8 server: one entry of an objective. */
package org.bukkit.scoreboard;

public class Score {

	private final Objective objective;
	private final String entry;

	Score(Objective objective, String entry) {
		this.objective = objective;
		this.entry = entry;
	}

	public void setScore(int score) {
		objective.getScores().put(entry, score);
	}
}
