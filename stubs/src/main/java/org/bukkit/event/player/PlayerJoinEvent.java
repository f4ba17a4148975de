/* Stand-in for org.bukkit.event.player.PlayerJoinEvent of a Minecraft 1.8 server: a player joins. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(Player player) {
		super(player);
	}
}
