/*
 * Implements the scoreboard and camera calls of VolatileCode for the 1.8 server packages purely by
 * reflection, so one class body serves every relocation its subclasses name. Each method resolves
 * server classes by name at call time, builds or calls the target, and hands any reflection
 * failure to throwUnsupportedVersion with the method's signature as label. Callers chain the
 * results: a new scoreboard feeds registerScoreboardObjective, whose objective feeds the score and
 * packet methods, and packets go to sendPacket with a connection from getPlayerConnection.
 */
package nl.misatro.armorhud.versionspecific.implementations.v1_8_RA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import nl.misatro.armorhud.utils.PluginLogger;
import nl.misatro.armorhud.versionspecific.exceptions.UnsupportedVersionException;
import nl.misatro.armorhud.versionspecific.interfaces.VolatileCode;

import org.bukkit.entity.Player;

public abstract class VolatileCode_v1_8_RA extends VolatileCode {

	/**
	 * These initializers run inside this class's constructor, before any subclass field is set, so
	 * a getRelocation() override must return a value that needs no subclass state, as the shown
	 * ones do with string literals. For v1_8_R3 the first path becomes
	 * net.minecraft.server.v1_8_R3.Entity.
	 */
	private final String MC_ENTITY_PATH = "net.minecraft.server." + getRelocation() + ".Entity";
	private final String MC_PACKET_PATH = "net.minecraft.server." + getRelocation() + ".Packet";
	private final String MC_PACKETPLAYOUTCAMERA_PATH = "net.minecraft.server." + getRelocation() + ".PacketPlayOutCamera";
	
	/**
	 * Sends the spectating player a camera packet built around the spectated player's server
	 * entity. Unlike the other methods it declares no checked exception: any failure inside the
	 * try, including a missing playerConnection field, is logged as severe and no packet is sent.
	 */
	public void setCamera(Player spectatingPlayer, Player spectatedPlayer) {
		Object spectatingEntityObject = getMCEntityFromBukkitEntity(spectatingPlayer);
		Object spectatedEntityObject = getMCEntityFromBukkitEntity(spectatedPlayer);

		try {
			Class<?> packetPlayOutCameraClass = Class.forName(MC_PACKETPLAYOUTCAMERA_PATH);
			// getField finds only public fields, searching superclasses too.
			Field playerConnectionField = spectatingEntityObject.getClass().getField("playerConnection");
			Object playerConnectionObject = playerConnectionField.get(spectatingEntityObject);

			// The constructor is looked up by the Entity base type rather than the runtime class,
			// so any entity subtype can be passed to newInstance.
			Constructor<?> packetPlayOutCameraConstructor = packetPlayOutCameraClass.getConstructor(Class.forName(MC_ENTITY_PATH));
			Object packetPlayOutCameraObject = packetPlayOutCameraConstructor.newInstance(spectatedEntityObject);

			Method sendPacketMethod = playerConnectionObject.getClass().getMethod("sendPacket", new Class[] { Class.forName(MC_PACKET_PATH) });
			sendPacketMethod.invoke(playerConnectionObject, packetPlayOutCameraObject);
		} catch (Exception e) {
			PluginLogger.getInstance().severe(e.toString(), true);
		}
	}
	
	@Override
	public Object getNewScoreboard() throws UnsupportedVersionException {
		try {
			// Uses the no-argument constructor; Class.newInstance propagates any exception that
			// constructor throws, checked or not, without wrapping it.
			return Class.forName(appendPath("Scoreboard")).newInstance();
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			throwUnsupportedVersion("getNewScoreboard()", e);
			return null;
		}
	}

	@Override
	public Object getPlayerConnection(Player player) throws UnsupportedVersionException {
		try {
			// getDeclaredMethod searches only the runtime class itself, so getHandle must be
			// declared directly on the player's concrete class, not inherited from a superclass.
			Method getHandleMethod = player.getClass().getDeclaredMethod("getHandle");
			Object handleObject = getHandleMethod.invoke(player);
			Field playerConnectionField = handleObject.getClass().getField("playerConnection");
			return playerConnectionField.get(handleObject);
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchFieldException e) {
			throwUnsupportedVersion("getPlayerConnection()", e);
			return null;
		}
	}

	@Override
	public Object registerScoreboardObjective(String objectiveName, String criteriaName, Object scoreboard) throws UnsupportedVersionException {
		try {
			// The method lookup below needs the declared parameter type, the criteria interface,
			// while the instance actually passed is the concrete base criteria built from
			// criteriaName.
			Class<?> scoreboardBaseCriteriaInterfaceClass = Class.forName(appendPath("IScoreboardCriteria"));
			Class<?> scoreboardBaseCriteriaClass = Class.forName(appendPath("ScoreboardBaseCriteria"));
			Constructor<?> scoreboardBaseCriteriaConstructor = scoreboardBaseCriteriaClass.getConstructor(String.class);
			Object scoreboardBaseCriteriaObject = scoreboardBaseCriteriaConstructor.newInstance(criteriaName);

			Method registerObjectiveMethod = scoreboard.getClass().getDeclaredMethod("registerObjective", String.class, scoreboardBaseCriteriaInterfaceClass);
			return registerObjectiveMethod.invoke(scoreboard, objectiveName, scoreboardBaseCriteriaObject);
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | InstantiationException | ClassNotFoundException e) {
			throwUnsupportedVersion("registerScoreboardObjective()", e);
			return null;
		}
	}

	@Override
	public void setScoreboardObjectiveDisplayName(String objectiveDisplayName, Object scoreboardObjective) throws UnsupportedVersionException {
		try {
			Method setDisplayNameMethod = scoreboardObjective.getClass().getDeclaredMethod("setDisplayName", String.class);
			setDisplayNameMethod.invoke(scoreboardObjective, objectiveDisplayName);
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			throwUnsupportedVersion("setScoreboardObjectiveDisplayName()", e);
		}
	}

	@Override
	public Object getScoreboardScoreForObjective(String scoreboardScoreName, Object scoreboard, Object scoreboardObjective) throws UnsupportedVersionException {
		try {
			Method scoreboardScoreForObjectiveMethod;
			// The parameter type comes from the objective's runtime class, so the lookup matches
			// only if that class is exactly the declared one; a null scoreboard or objective
			// throws NullPointerException here, which the catch list does not include.
			scoreboardScoreForObjectiveMethod = scoreboard.getClass().getDeclaredMethod("getPlayerScoreForObjective", String.class, scoreboardObjective.getClass());
			return scoreboardScoreForObjectiveMethod.invoke(scoreboard, scoreboardScoreName, scoreboardObjective);
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			throwUnsupportedVersion("getScoreboardScoreForObjective()", e);
			return null;
		}
	}

	@Override
	public void setScoreboardScore(int score, Object scoreboardScore) throws UnsupportedVersionException {
		try {
			Method setScoreMethod = scoreboardScore.getClass().getDeclaredMethod("setScore", int.class);
			setScoreMethod.invoke(scoreboardScore, score);
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			throwUnsupportedVersion("setScoreboardScore()", e);
		}
	}

	@Override
	public Object getNewPacketPlayOutScoreboardObjective(boolean create, Object scoreboardObjective) throws UnsupportedVersionException {
		// create=true sends 0 and create=false sends 1; for example, a call with create=false
		// builds the packet with the int 1.
		int createInt = 1;
		if (create)
			createInt = 0;

		try {
			Class<?> packetPlayOutScoreboardObjectiveClass = Class.forName(appendPath("PacketPlayOutScoreboardObjective"));
			Constructor<?> packetPlayOutScoreboardObjectiveConstructor = packetPlayOutScoreboardObjectiveClass.getConstructor(scoreboardObjective.getClass(), int.class);
			return packetPlayOutScoreboardObjectiveConstructor.newInstance(scoreboardObjective, createInt);
		} catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassNotFoundException e) {
			throwUnsupportedVersion("getNewPacketPlayOutScoreboardObjective()", e);
			return null;
		}
	}

	@Override
	public Object getNewPacketPlayOutScoreboardDisplayObjective(int displaySlot, Object scoreboardObjective) throws UnsupportedVersionException {
		try {
			Class<?> packetPlayOutScoreboardDisplayObjectiveClass = Class.forName(appendPath("PacketPlayOutScoreboardDisplayObjective"));
			// Arguments go slot first, then objective, matching the constructor parameter order
			// looked up here; displaySlot is passed through unchanged.
			Constructor<?> packetPlayOutScoreboardDisplayObjectiveConstructor = packetPlayOutScoreboardDisplayObjectiveClass.getConstructor(int.class, scoreboardObjective.getClass());
			return packetPlayOutScoreboardDisplayObjectiveConstructor.newInstance(displaySlot, scoreboardObjective);
		} catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ClassNotFoundException e) {
			throwUnsupportedVersion("getNewPacketPlayOutScoreboardDisplayObjective()", e);
			return null;
		}
	}

	@Override
	public Object getNewPacketPlayOutScoreboardScore(Object scoreboardScore) throws UnsupportedVersionException {
		try {
			Class<?> packetPlayOutScoreboardScoreClass = Class.forName(appendPath("PacketPlayOutScoreboardScore"));
			// The packet is built from the score object alone, and its constructor is matched on
			// the score's exact runtime class.
			Constructor<?> packetPlayOutScoreboardScoreConstructor = packetPlayOutScoreboardScoreClass.getConstructor(scoreboardScore.getClass());
			return packetPlayOutScoreboardScoreConstructor.newInstance(scoreboardScore);
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			throwUnsupportedVersion("getNewPacketPlayOutScoreboardScore()", e);
			return null;
		}
	}

	@Override
	public void sendPacket(Object packet, Object playerConnection) throws UnsupportedVersionException {
		try {
			Class<?> packetClass = Class.forName(appendPath("Packet"));
			// getMethod searches public methods, inherited ones included; the packet must be an
			// instance of the resolved Packet class or invoke throws IllegalArgumentException,
			// which is reported the same way as a failed lookup.
			Method sendPacketMethod = playerConnection.getClass().getMethod("sendPacket", packetClass);
			sendPacketMethod.invoke(playerConnection, packet);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException e) {
			throwUnsupportedVersion("sendPacket()", e);
		}
	}
}
