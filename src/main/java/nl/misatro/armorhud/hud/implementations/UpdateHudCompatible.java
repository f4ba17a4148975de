/*
 * Builds the armor sidebar for one player by sending scoreboard packets through the
 * version-specific VolatileCode handler, with every scoreboard object held as a plain Object.
 * registerScoreboard must run first to create the scoreboard and its Armor objective. setScore
 * then creates a score on that objective and records it, and setScoreboard sends the objective and
 * display packets followed by one packet per recorded score. PlayerModes records whether the
 * player already has the objective, which chooses between the create path and the reset path and
 * gates removeHud. Each step catches UnsupportedVersionException and only prints its stack trace.
 */
package nl.misatro.armorhud.hud.implementations;

import java.util.ArrayList;
import java.util.List;

import nl.misatro.armorhud.hud.interfaces.UpdateHud;
import nl.misatro.armorhud.playerModes.PlayerModes;
import nl.misatro.armorhud.versionspecific.VolatileCodeHandler;
import nl.misatro.armorhud.versionspecific.exceptions.UnsupportedVersionException;
import nl.misatro.armorhud.versionspecific.interfaces.VolatileCode;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class UpdateHudCompatible extends UpdateHud {
	/**
	 * Taken from the handler once, when this object is constructed.
	 */
	private VolatileCode vc = VolatileCodeHandler.get().getVolatileCode();
	private Object scoreboard;
	private Object scoreboardObjective;
	/**
	 * Grows by one on each setScore call, with no check for a name already present; setScoreboard
	 * sends one packet per entry.
	 */
	private List<Object> scores = new ArrayList<Object>();
	
	public UpdateHudCompatible(Player player, PlayerModes playerModes) {
		super(player, playerModes);
	}
	
	@Override
	protected void registerScoreboard() {
		try {
			scoreboard = vc.getNewScoreboard();
			scoreboardObjective = vc.registerScoreboardObjective("Armor", "dummy", scoreboard);
			vc.setScoreboardObjectiveDisplayName(ChatColor.GRAY + "ArmorHUD", scoreboardObjective);
		} catch (UnsupportedVersionException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void setScore(String scoreName, int score) {
		try {
			Object scoreScore = vc.getScoreboardScoreForObjective(scoreName, scoreboard, scoreboardObjective);
			vc.setScoreboardScore(score, scoreScore);
			
			scores.add(scoreScore);
		} catch (UnsupportedVersionException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void setScoreboard() {
		//Create packets and send them to player
		try {
			Object playerConnection = vc.getPlayerConnection(getPlayer());
				
			// On the first send for this player, the objective is created and shown in the
			// sidebar, and the player is marked so that later calls take the reset path.
			if (!getPlayerModes().getInPlayerObjectives(getPlayer())) {
				Object scoreboardP = vc.getNewPacketPlayOutScoreboardObjective(true, scoreboardObjective);
				Object displayP = vc.getNewPacketPlayOutScoreboardDisplayObjective(VolatileCode.DISPLAY_SLOT_SIDEBAR, scoreboardObjective);
				
				vc.sendPacket(scoreboardP, playerConnection);
				vc.sendPacket(displayP, playerConnection);
				
				getPlayerModes().addPlayerObjectives(getPlayer());
			} else {
				//Reset line-number
				Object scoreboardP = vc.getNewPacketPlayOutScoreboardObjective(false, scoreboardObjective);
				Object displayP = vc.getNewPacketPlayOutScoreboardDisplayObjective(VolatileCode.DISPLAY_SLOT_SIDEBAR, scoreboardObjective);
				
				// The removal form (false, as used in removeHud) is sent before the creation form,
				// so the client drops its old lines before the scores below arrive.
				Object scoreboardP2 = vc.getNewPacketPlayOutScoreboardObjective(true, scoreboardObjective);
				Object displayP2 = vc.getNewPacketPlayOutScoreboardDisplayObjective(VolatileCode.DISPLAY_SLOT_SIDEBAR, scoreboardObjective);
				
				vc.sendPacket(scoreboardP, playerConnection);
				vc.sendPacket(displayP, playerConnection);
				vc.sendPacket(scoreboardP2, playerConnection);
				vc.sendPacket(displayP2, playerConnection);
				
				
			}
			
			for (Object score : scores) {
				vc.sendPacket(vc.getNewPacketPlayOutScoreboardScore(score), playerConnection);
			}
		} catch (UnsupportedVersionException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void removeHud() {
		try {
			if (getPlayerModes().getInPlayerObjectives(getPlayer())) {
				// A throwaway objective with the same name, Armor, is built only to carry the
				// removal packet. The player's mark is then cleared, so the next setScoreboard
				// takes the create path.
				Object scoreboardComp = vc.getNewScoreboard();
				Object scoreboardObjective = vc.registerScoreboardObjective("Armor", "dummy", scoreboardComp);
				
				Object playerConnection = vc.getPlayerConnection(getPlayer());
				
				Object scoreboardP = vc.getNewPacketPlayOutScoreboardObjective(false, scoreboardObjective);
				Object displayP = vc.getNewPacketPlayOutScoreboardDisplayObjective(VolatileCode.DISPLAY_SLOT_SIDEBAR, scoreboardObjective);
				
				vc.sendPacket(scoreboardP, playerConnection);
				vc.sendPacket(displayP, playerConnection);
				
				getPlayerModes().removePlayerObjectives(getPlayer());
			}
		} catch (UnsupportedVersionException e) {
			e.printStackTrace();
		}		
	}
}
