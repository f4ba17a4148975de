package nl.misatro.armorhud.versionspecific.interfaces;

import java.lang.reflect.Method;

import nl.misatro.armorhud.utils.PluginLogger;
import nl.misatro.armorhud.versionspecific.exceptions.UnsupportedVersionException;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/*
 * Below is the list of specific named functions which are used to communicate with the 
 * scoreboard of the client. Class and method names may differ between Minecraft versions.
 * To support such differences, one abstract class is used with multiple implementation classes
 * for each supported Minecraft version.
 */
public abstract class VolatileCode {

	public String relocation;
	/**
	 * Slot number meant for getNewPacketPlayOutScoreboardDisplayObjective.
	 */
	public static final int DISPLAY_SLOT_SIDEBAR = 1;

	/**
	 * Must return the single package segment that follows net.minecraft.server, because
	 * isCorrectVersion and appendPath join it with dots.
	 */
	public abstract String getRelocation();

	/**
	 * Checks if the current Minecraft version is supported. If the net.minecraft.server package
	 * for this relocation is known, true is returned, otherwise false.
	 * @return boolean value indicating support for this Minecraft version
	 */
	public boolean isCorrectVersion() {
		// Package.getPackage only sees packages already defined by a loaded class, so this is
		// false until some class from that relocation has been loaded.
		if(Package.getPackage("net.minecraft.server." + getRelocation()) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Throws an exception indicating that this Minecraft version is not supported.
	 * @param methodName	Full name of the method that was called
	 * @param exception		The cause, whose message is added if not null
	 * @throws UnsupportedVersionException		Always thrown
	 */
	protected void throwUnsupportedVersion(String methodName, Exception exception) throws UnsupportedVersionException {
		String exceptionMessage = "Could not call " + methodName;

		if(exception != null) {
			// getMessage may itself be null, which then appears as " [null]" in the text.
			exceptionMessage += " [" + exception.getMessage() + "]";
		}
		exceptionMessage += ". This net.minecraft.server version is not supported!";
		// This method never returns normally, but the compiler does not know that, so callers
		// still need their own return or throw after calling it.
		throw new UnsupportedVersionException(exceptionMessage);
	}

	/**
	 * Same message as the two-argument form, without the bracketed cause.
	 */
	protected void throwUnsupportedVersion(String methodName) throws UnsupportedVersionException {
		this.throwUnsupportedVersion(methodName, null);
	}

	/**
	 * Worker function for obtaining the net.minecraft.server equivalent of a Bukkit entity.
	 * @param entity	Bukkit entity
	 * @return The net.minecraft.server entity corresponding to the passed entity, or null on failure
	 */
	protected Object getMCEntityFromBukkitEntity(Entity entity) {
		try {
			// getDeclaredMethod finds only methods declared on the entity's own runtime class, not
			// inherited ones. A missing or inaccessible getHandle, or a null entity, ends in the
			// catch and yields null, so callers must handle null.
			Method playerGetHandle = entity.getClass().getDeclaredMethod("getHandle");
			return playerGetHandle.invoke(entity);
		} catch(Exception e) {
			PluginLogger.getInstance().severe(e.toString(), true);
		}
		return null;
	}

	/**
	 * Prepends the package of the Minecraft server classes to the specified parameter
	 * @param className	The class name to prepend the package to
	 * @return The fully qualified name of the class
	 */
	protected String appendPath(String className) {
		// For example, a relocation of "x" and a className of "Scoreboard" give
		// "net.minecraft.server.x.Scoreboard".
		return "net.minecraft.server." + getRelocation() + "." + className;
	}

	/**
	 * Create a new net.minecraft.server.*.Scoreboard object.
	 * @return A new Scoreboard object
	 */
	public abstract Object getNewScoreboard() throws UnsupportedVersionException;

	/**
	 * Get the net.minecraft.server.*.PlayerConnection object of the player.
	 * @param player	The player to get the PlayerConnection for
	 * @return A PlayerConnection object
	 */
	public abstract Object getPlayerConnection(Player player) throws UnsupportedVersionException;

	/**
	 * Create a new net.minecraft.server.*.ScoreboardObjective object.
	 * @param uniqueName	The unique name of the objective
	 * @param criteriaName	The name of the objective's criteria
	 * @param scoreboard	A net.minecraft.server.*.Scoreboard object
	 * @return A new ScoreboardObjective object
	 */
	public abstract Object registerScoreboardObjective(String uniqueName, String criteriaName, Object scoreboard) throws UnsupportedVersionException;

	/**
	 * Sets the displayed name of a net.minecraft.server.*.ScoreboardObjective object.
	 * @param displayName	The display name for the objective
	 * @param objective		The net.minecraft.server.*.ScoreboardObjective on which to set the display name
	 */
	public abstract void setScoreboardObjectiveDisplayName(String displayName, Object objective) throws UnsupportedVersionException;

	/**
	 * Creates a net.minecraft.server.*.ScoreboardScore object.
	 * @param playerName	The player for which to get a Scoreboard Score
	 * @param scoreboard	The current net.minecraft.server.*.Scoreboard object
	 * @param objective		The net.minecraft.server.*.ScoreboardObjective to which the score belongs
	 * @return A net.minecraft.server.*.ScoreboardScore object
	 */
	public abstract Object getScoreboardScoreForObjective(String playerName, Object scoreboard, Object objective) throws UnsupportedVersionException;

	/**
	 * Sets a net.minecraft.server.*.ScoreboardScore object on an objective
	 * @param score			The score to set
	 * @param scoreObject	The net.minecraft.server.*.ScoreboardScore object to which the score is to be set
	 */
	public abstract void setScoreboardScore(int score, Object scoreObject) throws UnsupportedVersionException;

	/**
	 * Creates a net.minecraft.server.*.PacketPlayOutScoreboardObjective packet.
	 * @param create	True to create the objective, false to remove it
	 * @param objective	The net.minecraft.server.*.ScoreboardObjective to select a display point for
	 * @return A net.minecraft.server.*.PacketPlayOutScoreboardObjective packet
	 */
	public abstract Object getNewPacketPlayOutScoreboardObjective(boolean create, Object objective) throws UnsupportedVersionException;

	/**
	 * Creates a net.minecraft.server.*.PacketPlayOutScoreboardDisplayObjective packet.
	 * @param slot		The slot where the objective should be displayed
	 * @param objective	The net.minecraft.server.*.ScoreboardObjective to select a display point for
	 * @return A net.minecraft.server.*.PacketPlayOutScoreboardDisplayObjective packet
	 */
	public abstract Object getNewPacketPlayOutScoreboardDisplayObjective(int slot, Object objective) throws UnsupportedVersionException;

	/**
	 * Creates a net.minecraft.server.*.PacketPlayOutScoreboardScore packet.
	 * @param scoreboardScore	The net.minecraft.server.*.ScoreboardScore to send
	 * @return A net.minecraft.server.*.PacketPlayOutScoreboardScore packet
	 */
	public abstract Object getNewPacketPlayOutScoreboardScore(Object scoreboardScore) throws UnsupportedVersionException;

	/**
	 * Sends a packet with the specified PlayerConnection.
	 * @param packet				The packet to send
	 * @param playerConnection		A net.minecraft.server.*.PlayerConnection
	 */
	public abstract void sendPacket(Object packet, Object playerConnection) throws UnsupportedVersionException;
}
