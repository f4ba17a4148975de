/* Stand-in for Vault's permission service (net.milkbowl.vault.permission.Permission): asks whether a player holds a node. */
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public abstract class Permission {

	public abstract boolean has(Player player, String permission);
}
