/* Stand-in for org.bukkit.Material of a Minecraft 1.8 server: the armour pieces with their maximum durability, and a stick. */
package org.bukkit;

public enum Material {

	LEATHER_HELMET(55), LEATHER_CHESTPLATE(80), LEATHER_LEGGINGS(75), LEATHER_BOOTS(65),
	GOLD_HELMET(77), GOLD_CHESTPLATE(112), GOLD_LEGGINGS(105), GOLD_BOOTS(91),
	CHAINMAIL_HELMET(165), CHAINMAIL_CHESTPLATE(240), CHAINMAIL_LEGGINGS(225), CHAINMAIL_BOOTS(195),
	IRON_HELMET(165), IRON_CHESTPLATE(240), IRON_LEGGINGS(225), IRON_BOOTS(195),
	DIAMOND_HELMET(363), DIAMOND_CHESTPLATE(528), DIAMOND_LEGGINGS(495), DIAMOND_BOOTS(429),
	STICK(0);

	private final short maxDurability;

	Material(int maxDurability) {
		this.maxDurability = (short) maxDurability;
	}

	public short getMaxDurability() {
		return maxDurability;
	}
}
