/*
 * Stand-in for org.bukkit.entity.Player, and the server's own player class behind it, of a
 * Minecraft 1.8.8 server: a player joined at the stand-in's console.
 */
package org.bukkit.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {

	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));
	private World world;
	private Scoreboard scoreboard;
	private int noDamageTicks;
	private boolean online = true;

	public Player(Server server, String name, World world) {
		this.server = server;
		this.name = name;
		this.world = world;
	}

	@Override
	public EntityType getType() {
		return EntityType.PLAYER;
	}

	@Override
	public String getName() {
		return name;
	}

	/** Prints what reaches the player as "[NAME] text". */
	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean isOp() {
		return server.isOp(name);
	}

	public boolean hasPermission(String permission) {
		return server.hasPermission(name, permission);
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public int getNoDamageTicks() {
		return noDamageTicks;
	}

	public void setNoDamageTicks(int noDamageTicks) {
		this.noDamageTicks = noDamageTicks;
	}

	public int getMaximumNoDamageTicks() {
		return 20;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The server's own entity of this player, declared here as the real player class declares it. */
	public EntityPlayer getHandle() {
		return handle;
	}
}
