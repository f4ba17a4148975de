/*
 * Handles the armorhud command: a player can switch their own HUD between the ON, OFF, ALERT and
 * AUTO display modes or reload the plugin, while the console can only reload. Mode changes go
 * through the shared PlayerModes, which stores each player's mode and draws or removes their HUD.
 * Reload follows a fixed order: snapshot every mode, switch every active HUD off, reload
 * configuration, then restore the snapshot for players still online.
 */
package nl.misatro.armorhud.listeners;

import java.util.HashMap;
import java.util.logging.Level;

import nl.misatro.armorhud.Main;
import nl.misatro.armorhud.configuration.Configuration;
import nl.misatro.armorhud.permissions.PermissionHandler;
import nl.misatro.armorhud.playerModes.DisplayMode;
import nl.misatro.armorhud.playerModes.PlayerModes;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * The Class Commands.
 * 
 * Handles all the commands of the plugin.
 */
public class Commands implements CommandExecutor {
	
	private PlayerModes playerModes;
	private PermissionHandler permissionHandler = new PermissionHandler();
	/**
	 * Used only while reloading, to reload configuration and to log restore failures.
	 */
	private Main main;
	
	/**
	 * Instantiates a new commands class.
	 * 
	 * @param playerModes
	 *            the PlayerModes instance
	 * @param main
	 *            the main
	 */
	public Commands(PlayerModes playerModes, Main main){
		this.playerModes = playerModes;
		this.main = main;
	}
	
	/**
	 * On command of the plugin.
	 * 
	 * @param commandSender
	 *            the command sender
	 * @param command
	 *            the command itself
	 * @param label
	 *            the label/alias of the used command
	 * @param args
	 *            the arguments of the command
	 */
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
		if(command.getName().equals("armorhud")){			
			if(commandSender instanceof Player){	
				Player player = (Player) commandSender;

				// The permission check is skipped entirely when permissionSystem is "none";
				// otherwise the player needs armorhud.use or operator status.
				if(!Configuration.permissionSystem.equals("none") && !permissionHandler.checkPermission(player, "armorhud.use") && !player.isOp()){
					player.sendMessage(ChatColor.RED + "You do not have permission to use ArmorHUD");
				} else if(args.length == 1) {
						String playerName = player.getName();	
						// The world name is lowercased before the lookup, and this check wraps
						// reload too, so reload is refused from a blocked world.
						if(!Configuration.isBlockedWorld(player.getWorld().getName().toLowerCase())){
							if(args[0].equals("on")){
								playerModes.setDisplayMode(playerName, DisplayMode.ON);
								// A null item makes updateHud draw from the equipped armor alone.
								playerModes.updateHud(player, null);	
								commandSender.sendMessage(ChatColor.GRAY + "ArmorHUD activated");
							} else if(args[0].equals("off")){
								playerModes.setDisplayMode(playerName, DisplayMode.OFF);
								playerModes.removeHud(player);
								commandSender.sendMessage(ChatColor.GRAY + "ArmorHUD deactivated");
							} else if(args[0].equals("alert")){
								playerModes.setDisplayMode(playerName, DisplayMode.ALERT);
								playerModes.updateHud(player, null);
								commandSender.sendMessage(ChatColor.GRAY + "ArmorHUD activated in Alert mode");
							} else if(args[0].equals("auto")){
								playerModes.setDisplayMode(playerName, DisplayMode.AUTO);
								commandSender.sendMessage(ChatColor.GRAY + "ArmorHUD activated in Automatic mode");
								// In AUTO mode a HUD is drawn right away only if at least one
								// armor slot holds an item; otherwise the mode is stored and
								// nothing is drawn yet.
								if(player.getInventory().getHelmet() != null || player.getInventory().getChestplate() != null || player.getInventory().getLeggings() != null || player.getInventory().getBoots() != null){
									playerModes.updateHud(player, null);
								}
							} else if(args[0].equals("reload")){ // Sub-command used to reload ArmorHUD.
								// Reload ignores the permissionSystem setting and always needs
								// armorhud.reload or operator status.
								if(!permissionHandler.checkPermission(player, "armorhud.reload") && !player.isOp()){
									player.sendMessage(ChatColor.RED + "You do not have permission to use this command");
								} else {
									reloadArmorHUD(player);	
								}
							// When a player enters anything but the specified Mode commands show this information.
							} else {
								// reload is accepted above but not listed in this usage text.
								commandSender.sendMessage(ChatColor.GRAY + "/armorhud <on|off|alert|auto>");
							}
						} else {
							commandSender.sendMessage(ChatColor.RED + "ArmorHUD is disabled in this world");
						}
				} else {
					commandSender.sendMessage(ChatColor.GRAY + "/armorhud <on|off|alert|auto>");
				}
			}
			// Console senders get no usage or error message; any first argument other than reload
			// is ignored.
			if(commandSender instanceof ConsoleCommandSender){
				if(args.length > 0){
					if(args[0].equals("reload")){ 
						reloadArmorHUD((ConsoleCommandSender) commandSender);
					}
				}
			}
		}
			// Returning true for every case means Bukkit never prints the command's usage text,
			// even for unknown arguments.
			return true;
	}
	
	private void reloadArmorHUD(Player playerCmdSender){
		// The snapshot must be taken before the loop below sets modes to OFF, or there would be
		// nothing left to restore.
		HashMap<String, DisplayMode> players = playerModes.getDisplayModesCopy();
		
		for(Player player : (Bukkit.getServer().getOnlinePlayers())){
			
			// Remove scoreboard line.
			if(!playerModes.getDisplayMode(player.getName()).equals(DisplayMode.OFF)) {
				// HUDs are removed while the old settings are still loaded and are redrawn only
				// after loadSettings.
				playerModes.removeHud(player);
				playerModes.setDisplayMode(player.getName(), DisplayMode.OFF);
			}
		}
		
		// Reload configurations from the config file
		main.reloadConfig();
		main.resetCustomConfig();
		main.loadSettings();
		
		// Broadcast a message of reloading!
		Bukkit.broadcastMessage(ChatColor.GREEN + "ArmorHUD reloaded " + ChatColor.GRAY + "by " + playerCmdSender.getName() + ChatColor.RESET);
		// Only players with a non-OFF mode in the snapshot are restored; anyone else stays as the
		// first loop left them.
		for(Player player : (Bukkit.getServer().getOnlinePlayers())){
			
			// A failure for one player is logged, and the others still get restored.
			try { 
				
				if(player.isOnline() && players.containsKey(player.getName())){
					if(!players.get(player.getName()).equals(DisplayMode.OFF)){
						playerModes.setDisplayMode(player.getName(), players.get(player.getName()));
						playerModes.updateHud(player, null);
					}
				}
				
			} catch (Exception e){
				main.getLogger().log(Level.WARNING, "Could not restore ArmorHUD for " + player.getName(), e);
			}
		}
	}
	
	private void reloadArmorHUD(ConsoleCommandSender console){
		// Same sequence as the player version, except that the try block covers only one player's
		// restore and the broadcast names the console.
		HashMap<String, DisplayMode> players = playerModes.getDisplayModesCopy();
		
		for(Player player : (Bukkit.getServer().getOnlinePlayers())){
			
			// Remove scoreboard line.
			if(!playerModes.getDisplayMode(player.getName()).equals(DisplayMode.OFF)) {
				playerModes.removeHud(player);
				playerModes.setDisplayMode(player.getName(), DisplayMode.OFF);
			}
		}
				
		// Reload configurations from the config file
		main.reloadConfig();
		main.resetCustomConfig();
		main.loadSettings();
			
		// Broadcast a message of reloading!
		Bukkit.broadcastMessage(ChatColor.GREEN + "ArmorHUD reloaded " + ChatColor.GRAY + "by " + console.getName() + ChatColor.RESET);
		for(Player player : (Bukkit.getServer().getOnlinePlayers())){
			
			if(player.isOnline() && players.containsKey(player.getName())){
				if(!players.get(player.getName()).equals(DisplayMode.OFF)){
					try { 
						playerModes.setDisplayMode(player.getName(), players.get(player.getName()));
						playerModes.updateHud(player, null);
					} catch (Exception e){
						main.getLogger().log(Level.WARNING, "Could not restore ArmorHUD for " + player.getName(), e);
					}
				}
			}	
		}
	}
}
