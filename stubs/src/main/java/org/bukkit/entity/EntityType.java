/* Stand-in for org.bukkit.entity.EntityType of a Minecraft 1.8 server: the only entities here are players. */
package org.bukkit.entity;

public enum EntityType {

	PLAYER
}
