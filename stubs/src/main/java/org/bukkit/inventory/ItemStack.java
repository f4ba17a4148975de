/* Stand-in for org.bukkit.inventory.ItemStack of a Minecraft 1.8 server: one item and the uses taken from it. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private final Material type;
	private short durability;

	public ItemStack(Material type, short durability) {
		this.type = type;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	/** The uses taken, 0 for a new item. */
	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}
}
