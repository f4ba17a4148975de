/*
 * Serves as the VolatileCode that the handler holds by default and keeps when no supported server
 * version matches. It reports NOT_FOUND as its relocation and sends every scoreboard, connection
 * and packet call to throwUnsupportedVersion with the called method's name, so a failure names the
 * operation that was attempted.
 */
package nl.misatro.armorhud.versionspecific.implementations;

import nl.misatro.armorhud.versionspecific.exceptions.UnsupportedVersionException;
import nl.misatro.armorhud.versionspecific.interfaces.VolatileCode;

import org.bukkit.entity.Player;

/**
 * No method here reads or keeps state, so one instance can serve as the handler's default
 * selection for as long as initialize finds no match.
 */
public class VolatileCode_NotFound extends VolatileCode {

	public String getRelocation() {
		return "NOT_FOUND";
	}

	public Object getNewScoreboard() throws UnsupportedVersionException {
		// Only a label is passed and no cause exception, unlike the reflective versions, because
		// nothing was looked up that could fail.
		throwUnsupportedVersion("getNewScoreboard()");
		// This null return is reached only if throwUnsupportedVersion returns without throwing, in
		// which case the caller receives null.
		return null;
	}

	public Object getPlayerConnection(Player player) throws UnsupportedVersionException {
		throwUnsupportedVersion("getPlayerConnection()");
		return null;
	}

	public Object registerScoreboardObjective(String objectiveName, String criteriaName, Object scoreboard) throws UnsupportedVersionException {
		throwUnsupportedVersion("registerScoreboardObjective()");
		return null;
	}

	public void setScoreboardObjectiveDisplayName(String objectiveDisplayName, Object scoreboardObjective) throws UnsupportedVersionException {
		throwUnsupportedVersion("setScoreboardObjectiveDisplayName()");
	}

	public Object getScoreboardScoreForObjective(String scoreboardScoreName, Object scoreboard, Object scoreboardObjective) throws UnsupportedVersionException {
		throwUnsupportedVersion("getScoreboardScoreForObjective()");
		return null;
	}

	public void setScoreboardScore(int score, Object scoreboardScore) throws UnsupportedVersionException {
		throwUnsupportedVersion("setScoreboardScore()");
	}

	public Object getNewPacketPlayOutScoreboardObjective(boolean create, Object scoreboardObjective) throws UnsupportedVersionException {
		throwUnsupportedVersion("getNewPacketPlayOutScoreboardObjective()");
		return null;
	}

	public Object getNewPacketPlayOutScoreboardDisplayObjective(int displaySlot, Object scoreboardObjective) throws UnsupportedVersionException {
		throwUnsupportedVersion("getNewPacketPlayOutScoreboardDisplayObjective()");
		return null;
	}

	public Object getNewPacketPlayOutScoreboardScore(Object scoreboardScore) throws UnsupportedVersionException {
		throwUnsupportedVersion("getNewPacketPlayOutScoreboardScore()");
		return null;
	}

	public void sendPacket(Object packet, Object playerConnection) throws UnsupportedVersionException {
		throwUnsupportedVersion("sendPacket()");
	}

}
