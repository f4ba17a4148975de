/* Stand-in for net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore of a Minecraft 1.8.8 server: sets one score of an objective on the client. */
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore extends Packet {

	private final String text;

	public PacketPlayOutScoreboardScore(ScoreboardScore score) {
		text = "score " + score.getObjective().getName() + " " + score.getPlayerName() + " " + score.getScore();
	}

	@Override
	public String toString() {
		return text;
	}
}
