package nl.misatro.armorhud.permissions;

import net.milkbowl.vault.permission.Permission;
import nl.misatro.armorhud.configuration.Configuration;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Checks a node under Configuration.permissionSystem: "vault" asks Vault's permission service,
 * anything else asks Bukkit.
 */
public class PermissionHandler {

	/**
	 * Without a registered Vault permission service, "vault" answers as "bukkit" does.
	 */
	public boolean checkPermission(Player player, String permission) {
		if (Configuration.permissionSystem.equals("vault")) {
			RegisteredServiceProvider<Permission> provider = Bukkit.getServicesManager().getRegistration(Permission.class);
			if (provider != null) {
				return provider.getProvider().has(player, permission);
			}
		}
		return player.hasPermission(permission);
	}
}
