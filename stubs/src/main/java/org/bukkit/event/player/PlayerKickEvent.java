/* Stand-in for org.bukkit.event.player.PlayerKickEvent of a Minecraft 1.8 server: a player is kicked. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent {

	public PlayerKickEvent(Player player) {
		super(player);
	}
}
