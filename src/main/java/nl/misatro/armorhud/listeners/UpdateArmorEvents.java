/*
 * Keeps each player's armor HUD display mode, stored by name in the shared PlayerModes, in step
 * with Bukkit events, and triggers HUD redraws or removals. Joining, or coming back from a blocked
 * world, applies the configured startup mode. Entering a blocked world forces OFF. Damage, closing
 * an inventory and right-clicking with armor that can be equipped refresh the HUD. Quitting or
 * being kicked sets OFF. Unknown names read as OFF, so most refresh handlers do nothing for
 * players who never got a mode.
 */
package nl.misatro.armorhud.listeners;

import nl.misatro.armorhud.Main;
import nl.misatro.armorhud.configuration.Configuration;
import nl.misatro.armorhud.permissions.PermissionHandler;
import nl.misatro.armorhud.playerModes.DisplayMode;
import nl.misatro.armorhud.playerModes.PlayerModes;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateArmorEvents implements Listener {
	
	/**
	 * Supplied by the constructor; all mode and objectives state lives in this object, not in the
	 * listener.
	 */
	private PlayerModes playerModes;
	private PermissionHandler permissionHandler = new PermissionHandler();

	public UpdateArmorEvents(PlayerModes playerModes)
	{
		this.playerModes = playerModes;
	}

	@EventHandler
	public void playerChangedWorldEvent(PlayerChangedWorldEvent event)
	{
		final Player player = event.getPlayer();
		// Blocked worlds are looked up by lowercased world name, both here and for the world being
		// left.
		if (Configuration.isBlockedWorld(player.getWorld().getName().toLowerCase()))
		{
			// Skips players already OFF, so removeHud runs only for a player whose mode was on.
			if (!playerModes.getDisplayMode(player.getName()).equals(DisplayMode.OFF))
			{
				playerModes.setDisplayMode(player.getName(), DisplayMode.OFF);
				playerModes.removeHud(player);
			}
		} else 
		{
			// Restores the startup mode only when leaving a blocked world, where it was forced
			// OFF; a move between two unblocked worlds leaves the current mode alone.
			if (Configuration.isBlockedWorld(event.getFrom().getName().toLowerCase()) && Configuration.isStartupNotOff())
			{
				
				// A permission system of "none" skips the armorhud.use check entirely.
				if (Configuration.permissionSystem.equals("none") || permissionHandler.checkPermission(player, "armorhud.use")) {
					if (Configuration.startupMode.equals("auto"))
					{
						playerModes.setDisplayMode(player.getName(), DisplayMode.AUTO);
						// In auto mode the HUD is drawn only if at least one armor slot is filled,
						// while alert and on draw it regardless; any other startupMode value
						// leaves the mode unchanged.
						if ((player.getInventory().getHelmet() != null) || 
								(player.getInventory().getChestplate() != null) || 
								(player.getInventory().getLeggings() != null) || 
								(player.getInventory().getBoots() != null))
						{
							playerModes.updateHud(player, null);
						}
					} else if (Configuration.startupMode.equals("alert"))
					{
						playerModes.setDisplayMode(player.getName(), DisplayMode.ALERT);
						playerModes.updateHud(player, null);
					} else if (Configuration.startupMode.equals("on"))
					{
						playerModes.setDisplayMode(player.getName(), DisplayMode.ON);
						playerModes.updateHud(player, null);
					}
				}
			}
		}
	}

	@EventHandler
	public void entityDamageEvent(EntityDamageEvent event)
	{
		if (event.getEntity().getType().equals(EntityType.PLAYER))
		{
			Player victim = (Player) event.getEntity();
			if (!playerModes.getDisplayMode(victim.getName()).equals(DisplayMode.OFF))
			{
				// Example: a maximum of 20 no-damage ticks gives a threshold of 10.0, so a hit
				// with 12 ticks left is skipped and one with 10 left refreshes the HUD.
				if (victim.getNoDamageTicks() <= victim.getMaximumNoDamageTicks() / 2.0F) {
					playerModes.updateHud(victim, null);
				}
			}
		}
	}

	@EventHandler
	public void inventoryCloseEvent(InventoryCloseEvent event)
	{
		Player player = (Player) event.getPlayer();
		if (!playerModes.getDisplayMode(player.getName()).equals(DisplayMode.OFF))
		{
			// AUTO with all four armor slots empty removes the HUD; every other non-OFF case
			// redraws it.
			if (playerModes.getDisplayMode(player.getName()).equals(DisplayMode.AUTO) && (player.getInventory().getHelmet() == null) && (player.getInventory().getChestplate() == null) && (player.getInventory().getLeggings() == null) && (player.getInventory().getBoots() == null))
			{
				playerModes.removeHud(player);
			} else
			{
				playerModes.updateHud(player, null);
			}
		}
	}
	
	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent event) 
	{
		Player player = event.getPlayer();
		if (Configuration.isStartupNotOff() && !Configuration.isBlockedWorld(player.getWorld().getName().toLowerCase()))
		{
			if (Configuration.permissionSystem.equals("none") || permissionHandler.checkPermission(player, "armorhud.use")) {
				// Compatibility mode applies the startup mode at once; otherwise it waits 40
				// ticks, two seconds at the standard 20 ticks per second.
				if (Configuration.compatibilityMode)
				{
					onPlayerJoin(player, playerModes);
				} else
				{
					BukkitRunnable runnable = new BukkitRunnable() {

						@Override
						public void run() {
							onPlayerJoin(player, playerModes);
						}
					};
					runnable.runTaskLater(Main.getPlugin(), 40);
				}
			}
		}
	}
	
	/**
	 * Applies the configured startup mode to a joining player: sends the optional message, stores
	 * the mode and draws the HUD, with the same auto/alert/on branching as the world-change path.
	 */
	private void onPlayerJoin(Player player, PlayerModes playerModes) 
	{
		// Needed because the delayed task can run after the player has already left.
		if (player.isOnline())
		{
			if (Configuration.startupMode.equals("auto"))
			{
				if (Configuration.startupMessage) 
				{
					player.sendMessage(ChatColor.GRAY + "ArmorHUD activated in Automatic mode");
				}
				playerModes.setDisplayMode(player.getName(), DisplayMode.AUTO);
				if ((player.getInventory().getHelmet() != null) || 
						(player.getInventory().getChestplate() != null) || 
						(player.getInventory().getLeggings() != null) || 
						(player.getInventory().getBoots() != null))
				{
					playerModes.updateHud(player, null);				
				}
			} 
			else if (Configuration.startupMode.equals("alert"))
			{
				if (Configuration.startupMessage) 
				{
					player.sendMessage(ChatColor.GRAY + "ArmorHUD activated in Alert mode");
				}
				playerModes.setDisplayMode(player.getName(), DisplayMode.ALERT);
				playerModes.updateHud(player, null);
			} 
			else if (Configuration.startupMode.equals("on"))
			{
				if (Configuration.startupMessage) 
				{
					player.sendMessage(ChatColor.GRAY + "ArmorHUD activated");
				}
				playerModes.setDisplayMode(player.getName(), DisplayMode.ON);
				playerModes.updateHud(player, null);
			}				
		}
	}
	
	@EventHandler
	public void playerQuitEvent(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		// In compatibility mode the HUD is removed only for players recorded in the objectives
		// list; the mode becomes OFF in every case.
		if (Configuration.compatibilityMode && playerModes.getInPlayerObjectives(player))
		{
			playerModes.removeHud(player);
		}
		// OFF is stored rather than the entry removed, so the name stays in the mode map after
		// leaving.
		playerModes.setDisplayMode(player.getName(), DisplayMode.OFF);
	}
	
	@EventHandler
	public void playerKickEvent(PlayerKickEvent event) {
		// A kick is handled the same way as a quit.
		Player player = event.getPlayer();
		if (Configuration.compatibilityMode && playerModes.getInPlayerObjectives(player))
		{
			playerModes.removeHud(player);
		}
		playerModes.setDisplayMode(player.getName(), DisplayMode.OFF);
	}

	@EventHandler
	public void playerInteractEvent(PlayerInteractEvent event) 
	{
		Player player = event.getPlayer();
		if (isItemInHandArmor(event.getMaterial(), player.getInventory()))
		{
			// Only right-clicks on a block or in the air count, and unlike the other handlers the
			// clicked item is passed to updateHud instead of null.
			if ((event.getAction().equals(Action.RIGHT_CLICK_BLOCK) || event.getAction().equals(Action.RIGHT_CLICK_AIR)) && !playerModes.getDisplayMode(player.getName()).equals(DisplayMode.OFF))
			{
				playerModes.updateHud(player, event.getItem());
			}
		}
	}
	
	/**
	 * True when the material is a leather, gold, chainmail, iron or diamond helmet, chestplate,
	 * leggings or boots and the matching slot is empty; for example IRON_BOOTS gives true with no
	 * boots worn and false with boots on, and any other material gives false.
	 */
	public boolean isItemInHandArmor(Material material, PlayerInventory inv) 
	{
		if ((inv.getHelmet() == null) & ((material.equals(Material.LEATHER_HELMET)) || 
				(material.equals(Material.GOLD_HELMET)) || 
				(material.equals(Material.CHAINMAIL_HELMET)) || 
				(material.equals(Material.IRON_HELMET)) || 
				(material.equals(Material.DIAMOND_HELMET)))) 
		{
			return true;
		}
		if ((inv.getChestplate() == null) & ((material.equals(Material.LEATHER_CHESTPLATE)) || 
				(material.equals(Material.GOLD_CHESTPLATE)) || 
				(material.equals(Material.CHAINMAIL_CHESTPLATE)) || 
				(material.equals(Material.IRON_CHESTPLATE)) || 
				(material.equals(Material.DIAMOND_CHESTPLATE)))) 
		{
			return true;
		}
		if ((inv.getLeggings() == null) & ((material.equals(Material.LEATHER_LEGGINGS)) || 
				(material.equals(Material.GOLD_LEGGINGS)) || 
				(material.equals(Material.CHAINMAIL_LEGGINGS)) || 
				(material.equals(Material.IRON_LEGGINGS)) || 
				(material.equals(Material.DIAMOND_LEGGINGS)))) 
		{
			return true;
		}
		if ((inv.getBoots() == null) & ((material.equals(Material.LEATHER_BOOTS)) || 
				(material.equals(Material.GOLD_BOOTS)) || 
				(material.equals(Material.CHAINMAIL_BOOTS)) || 
				(material.equals(Material.IRON_BOOTS)) || 
				(material.equals(Material.DIAMOND_BOOTS)))) 
		{
			return true;
		}
		return false;
	}

}
