/* Stand-in for org.bukkit.entity.Entity of a Minecraft 1.8 server: something in a world, of a type. */
package org.bukkit.entity;

public abstract class Entity {

	public abstract EntityType getType();
}
