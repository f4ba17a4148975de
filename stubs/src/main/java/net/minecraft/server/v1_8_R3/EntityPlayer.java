/* Stand-in for net.minecraft.server.v1_8_R3.EntityPlayer of a Minecraft 1.8.8 server: the server's own entity of a player, holding its connection. */
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {

	public PlayerConnection playerConnection;

	public EntityPlayer(PlayerConnection playerConnection) {
		this.playerConnection = playerConnection;
	}
}
