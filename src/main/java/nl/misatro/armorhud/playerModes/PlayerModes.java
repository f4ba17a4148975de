/*
 * Holds each player's display mode and a list of names tracked for objectives, both keyed by
 * player name. HUD updates and removals go through a fresh UpdateHud built on each call and handed
 * this instance. The compatible or normal implementation is chosen from
 * Configuration.compatibilityMode at that moment, so changing the flag affects the next call.
 */
package nl.misatro.armorhud.playerModes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.misatro.armorhud.configuration.Configuration;
import nl.misatro.armorhud.hud.implementations.UpdateHudCompatible;
import nl.misatro.armorhud.hud.implementations.UpdateHudNormal;
import nl.misatro.armorhud.hud.interfaces.UpdateHud;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerModes {
	
	/**
	 * Entries are only added or overwritten, never removed; getDisplayMode maps absent names to
	 * OFF.
	 */
	private HashMap<String, DisplayMode> players = new HashMap<String, DisplayMode>();
	/**
	 * Used as a set: the add and remove methods check membership first, so a name appears at most
	 * once.
	 */
	private List<String> playerObjectives = new ArrayList<String>();

	@SuppressWarnings("unchecked")
	public HashMap<String, DisplayMode> getDisplayModesCopy() {
		// Shallow copy: callers may change the returned map without touching this one, and the
		// values are shared enum constants.
		return (HashMap<String, DisplayMode>) players.clone();
	}

	public DisplayMode getDisplayMode(String playerName) {
		if (players.containsKey(playerName))
			return players.get(playerName);
		else
			return DisplayMode.OFF;
	}
	
	public Boolean getInPlayerObjectives(Player player) {
		if (playerObjectives.contains(player.getName()))
		{
			return true;
		} else {
			return false;
		}
	}
	
	public void addPlayerObjectives(Player player) {
		String playerName = player.getName();
		if (!playerObjectives.contains(playerName))
		{
			playerObjectives.add(playerName);
		}
	}
	
	public void removePlayerObjectives(Player player) {
		String playerName = player.getName();
		if (playerObjectives.contains(playerName))
		{
			// remove with a String argument removes by equality, not by index.
			playerObjectives.remove(playerName);
		}
	}
	
	public void updateHud(Player player, ItemStack item) {
		UpdateHud updateHud = getUpdateHud(player);
		updateHud.updateHud(item);
	}
	
	public void removeHud(Player player) {
		UpdateHud updateHud = getUpdateHud(player);
		updateHud.removeHud();
	}
	
	private UpdateHud getUpdateHud(Player player) {
		if (Configuration.compatibilityMode) {
			return new UpdateHudCompatible(player, this);
		} else {
			return new UpdateHudNormal(player, this);
		}
	}

	public void setDisplayMode(String playerName, DisplayMode displayMode) {
		players.put(playerName, displayMode);
	}

}
