/*
 * Stand-in Minecraft 1.8.8 server's console: loads and enables the plug-ins in ./plugins, then
 * carries out one line at a time from standard input (see USAGE; any other line is a console
 * command) and prints what reaches people. At "stop" or the end of the input it disables them.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Console {

	private static final String[] USAGE = { "join NAME [WORLD]", "as NAME /COMMAND ARGS", "wear NAME MATERIAL [DAMAGE]",
			"strip NAME helmet|chestplate|leggings|boots", "click NAME MATERIAL [DAMAGE]", "hit NAME", "world NAME WORLD",
			"quit NAME", "kick NAME", "op NAME", "perm NAME NODE", "tick N", "show NAME", "stop" };
	private static final String[] SLOTS = { "helmet", "chestplate", "leggings", "boots" };

	private final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws IOException {
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.loadPlugins();
		server.enablePlugins();
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && console.execute(line)) {
			// each line is carried out by execute
		}
		server.disablePlugins();
	}

	/** Carries out one console line; false for "stop". A mistyped line gets a one-line answer. */
	public boolean execute(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "stop":
				return false;
			case "join":
				if (server.getPlayer(words[1]) != null) {
					throw new IllegalArgumentException(words[1] + " is already online");
				}
				// Only the join event fires here, whereas a Bukkit server fires its login events
				// before a player joins.
				call(new PlayerJoinEvent(server.addPlayer(words[1], words.length > 2 ? words[2] : "world")));
				server.getLogger().info(words[1] + " joined the game");
				break;
			case "as":
				String command = line.trim().split("\\s+", 3)[2];
				server.dispatchCommand(player(words[1]), command.startsWith("/") ? command.substring(1) : command);
				break;
			case "wear":
				ItemStack item = item(words);
				setSlot(player(words[1]).getInventory(), slotOf(item.getType()), item);
				call(new InventoryCloseEvent(player(words[1])));
				break;
			case "strip":
				setSlot(player(words[1]).getInventory(), words[2], null);
				call(new InventoryCloseEvent(player(words[1])));
				break;
			case "click":
				call(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_AIR, item(words)));
				break;
			case "hit":
				hit(player(words[1]));
				break;
			case "world":
				Player traveller = player(words[1]);
				World from = traveller.getWorld();
				traveller.setWorld(server.getWorld(words[2]));
				call(new PlayerChangedWorldEvent(traveller, from));
				break;
			case "kick":
				call(new PlayerKickEvent(player(words[1])));
				// a kicked player quits as well
			case "quit":
				call(new PlayerQuitEvent(player(words[1])));
				server.removePlayer(player(words[1]));
				server.getLogger().info(words[1] + " left the game");
				break;
			case "op":
				server.setOp(words[1]);
				server.getLogger().info("Opped " + words[1]);
				break;
			case "perm":
				server.grant(words[1], words[2]);
				server.getLogger().info("Granted " + words[2] + " to " + words[1]);
				break;
			case "tick":
				tick(Integer.parseInt(words[1]));
				break;
			case "show":
				show(player(words[1]));
				break;
			default:
				server.dispatchCommand(server.getConsoleSender(), line);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			String usage = e.getMessage() == null ? "" : e.getMessage() + "; ";
			for (String form : USAGE) {
				if (form.startsWith(words[0] + " ")) {
					usage += "usage: " + form;
				}
			}
			server.print(usage);
		}
		return true;
	}

	/** The damage event fires, each worn piece loses one use (breaking past its maximum), no-damage ticks restart. */
	private void hit(Player player) {
		// The event fires and the armour wears even while no-damage ticks remain, whereas
		// Minecraft ignores a hit no stronger than the last while more than half of them remain.
		call(new EntityDamageEvent(player));
		for (String slot : SLOTS) {
			ItemStack worn = getSlot(player.getInventory(), slot);
			if (worn != null) {
				// One use is taken per hit whatever the damage, whereas Minecraft takes a quarter
				// of the damage, at least one.
				worn.setDurability((short) (worn.getDurability() + 1));
				if (worn.getDurability() > worn.getType().getMaxDurability()) {
					setSlot(player.getInventory(), slot, null);
				}
			}
		}
		player.setNoDamageTicks(player.getMaximumNoDamageTicks());
	}

	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			for (Player player : server.getOnlinePlayers()) {
				player.setNoDamageTicks(Math.max(0, player.getNoDamageTicks() - 1));
			}
			server.getScheduler().tick();
		}
	}

	/** Prints the sidebar the player sees: its title, then each line with its score, highest first. */
	private void show(Player player) {
		Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar == null) {
			server.print(player.getName() + " sees no sidebar");
			return;
		}
		server.print(player.getName() + "'s sidebar: " + sidebar.getDisplayName());
		sidebar.getScores().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
				.forEach(score -> server.print("  " + score.getKey() + " " + score.getValue()));
	}

	private void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	/** The item named by words[2], with words[3] uses taken. */
	private static ItemStack item(String[] words) {
		return new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Short.parseShort(words[3]) : 0);
	}

	private static String slotOf(Material material) {
		return material.name().substring(material.name().lastIndexOf('_') + 1).toLowerCase();
	}

	private static ItemStack getSlot(PlayerInventory inventory, String slot) {
		switch (slot) {
		case "helmet":
			return inventory.getHelmet();
		case "chestplate":
			return inventory.getChestplate();
		case "leggings":
			return inventory.getLeggings();
		case "boots":
			return inventory.getBoots();
		default:
			throw new IllegalArgumentException("no armour slot " + slot);
		}
	}

	private static void setSlot(PlayerInventory inventory, String slot, ItemStack item) {
		switch (slot) {
		case "helmet":
			inventory.setHelmet(item);
			break;
		case "chestplate":
			inventory.setChestplate(item);
			break;
		case "leggings":
			inventory.setLeggings(item);
			break;
		case "boots":
			inventory.setBoots(item);
			break;
		default:
			throw new IllegalArgumentException("no armour slot " + slot);
		}
	}
}
