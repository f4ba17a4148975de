/* Stand-in for org.bukkit.event.player.PlayerQuitEvent of a Minecraft 1.8 server: a player quits. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

	public PlayerQuitEvent(Player player) {
		super(player);
	}
}
