/*
 * Builds the armor sidebar for one player with the Bukkit scoreboard API. registerScoreboard makes
 * a new scoreboard with a gray-titled Armor objective in the sidebar, setScore writes lines to it,
 * and setScoreboard hands it to the player. setScore and setScoreboard need registerScoreboard to
 * have run first, since objective and scoreboard start out null.
 */
package nl.misatro.armorhud.hud.implementations;

import nl.misatro.armorhud.hud.interfaces.UpdateHud;
import nl.misatro.armorhud.playerModes.PlayerModes;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class UpdateHudNormal extends UpdateHud {
	private Scoreboard scoreboard;
	private Objective objective;
	
	public UpdateHudNormal(Player player, PlayerModes playerModes) {
		super(player, playerModes);
	}
	
	@Override
	protected void registerScoreboard() {
		scoreboard = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		objective = scoreboard.getObjective("Armor");
		
		// Objective doesn't exist yet, create a new one
		if (objective==null){
			objective = scoreboard.registerNewObjective("Armor", "dummy");
			objective.setDisplayName(ChatColor.GRAY + "ArmorHUD");
	        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		}
	}
	
	@Override
	protected void setScore(String scoreName, int score) {
		// getScore returns the line for that name, creating it if absent, so setting the same name
		// again overwrites its value instead of adding a line.
		Score scoreScore = objective.getScore(scoreName);
		scoreScore.setScore(score);
	}
	
	@Override
	protected void setScoreboard() {
		getPlayer().setScoreboard(scoreboard);
	}
	
	@Override
	public void removeHud() {
        // Giving the player a fresh scoreboard replaces the one set by setScoreboard, so the Armor
        // sidebar disappears.
        Scoreboard scoreboard = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		scoreboard.clearSlot(DisplaySlot.SIDEBAR);

		Objective objective = scoreboard.getObjective("Armor");
		if (objective != null) {
			objective.unregister();
		}

		getPlayer().setScoreboard(scoreboard);
	}
}
