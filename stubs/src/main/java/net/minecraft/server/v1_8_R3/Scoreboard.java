/* Stand-in for net.minecraft.server.v1_8_R3.Scoreboard of a Minecraft 1.8.8 server: the server's own scoreboard, with the members that are looked up by reflection. */
package net.minecraft.server.v1_8_R3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {

	private final Map<List<Object>, ScoreboardScore> scores = new HashMap<>();

	public ScoreboardObjective registerObjective(String name, IScoreboardCriteria criteria) {
		return new ScoreboardObjective(name);
	}

	/** The score of a name on an objective, made at the first asking. */
	public ScoreboardScore getPlayerScoreForObjective(String name, ScoreboardObjective objective) {
		return scores.computeIfAbsent(Arrays.<Object>asList(name, objective), key -> new ScoreboardScore(objective, name));
	}
}
