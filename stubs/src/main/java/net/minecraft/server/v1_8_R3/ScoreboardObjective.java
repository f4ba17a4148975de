/* Stand-in for net.minecraft.server.v1_8_R3.ScoreboardObjective of a Minecraft 1.8.8 server: an objective with its title. */
package net.minecraft.server.v1_8_R3;

public class ScoreboardObjective {

	private final String name;
	private String displayName;

	public ScoreboardObjective(String name) {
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
}
