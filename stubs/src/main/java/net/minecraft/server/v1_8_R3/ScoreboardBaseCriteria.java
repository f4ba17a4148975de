/* Stand-in for net.minecraft.server.v1_8_R3.ScoreboardBaseCriteria of a Minecraft 1.8.8 server: a criteria by its name, such as dummy. */
package net.minecraft.server.v1_8_R3;

public class ScoreboardBaseCriteria implements IScoreboardCriteria {

	/** The name is not kept: nothing here counts anything but dummy scores. */
	public ScoreboardBaseCriteria(String name) {
	}
}
