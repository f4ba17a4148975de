/* Stand-in for net.minecraft.server.v1_8_R3.PlayerConnection of a Minecraft 1.8.8 server: a player's connection; each packet sent is printed as what reaches the client. */
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {

	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	/** Prints "[NAME] <- " and what the packet carries. */
	public void sendPacket(Packet packet) {
		player.sendMessage("<- " + packet);
	}
}
