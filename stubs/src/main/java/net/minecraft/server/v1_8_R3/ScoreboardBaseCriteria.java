/* Stand-in for net.minecraft.server.v1_8_R3.ScoreboardBaseCriteria of a Minecraft 1.8.8 server: a criteria by its name, such as dummy. */
package net.minecraft.server.v1_8_R3;

public class ScoreboardBaseCriteria implements IScoreboardCriteria {

	private final String name;

	public ScoreboardBaseCriteria(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}
}
