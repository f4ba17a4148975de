/* Stand-in for net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective of a Minecraft 1.8.8 server: shows an objective in a display slot of the client (1 is the sidebar). */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardDisplayObjective extends Packet {

	private final String text;

	public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
		text = "display slot " + slot + ": " + objective.getName();
	}

	@Override
	public String toString() {
		return text;
	}
}
