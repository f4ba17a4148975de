/* Stand-in for org.bukkit.scoreboard.Scoreboard of a Minecraft 1.8 server: objectives by name, and the one in each display slot. */
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {

	private final Map<String, Objective> objectives = new LinkedHashMap<>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(this, name);
		objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	/** The objective shown in the slot, or null. */
	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives.values()) {
			if (objective.getDisplaySlot() == slot) {
				return objective;
			}
		}
		return null;
	}

	public void clearSlot(DisplaySlot slot) {
		Objective objective = getObjective(slot);
		if (objective != null) {
			objective.setDisplaySlot(null);
		}
	}

	void unregister(Objective objective) {
		objectives.remove(objective.getName());
	}
}
