/* Stand-in for net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective of a Minecraft 1.8.8 server: creates (0), removes (1) or updates (2) an objective on the client. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardObjective extends Packet {

	private static final String[] MODES = { "create", "remove", "update" };

	private final String text;

	public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
		text = "objective " + objective.getName() + " \"" + objective.getDisplayName() + "\" " + MODES[mode];
	}

	@Override
	public String toString() {
		return text;
	}
}
