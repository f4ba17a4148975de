/*
 * Checks reloading config.yml and language.yml, the permission systems none, bukkit and vault, and
 * the statistics lines that appear only while debugging. Each test edits the files through
 * ServerTest.write and reloads either from the console or as a player.
 */
package nl.misatro.armorhud;

import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.RED;
import static org.bukkit.ChatColor.RESET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import net.milkbowl.vault.permission.Permission;

/** Reloading config.yml and language.yml, permission systems, and debug logging. */
class SettingsTest extends ServerTest {

	@Test
	void reloadRedrawsEachSidebarWithTheNewSettingsAndLabels() throws Exception {
		start();
		run("join Steve", "wear Steve DIAMOND_HELMET 100", "wear Steve DIAMOND_CHESTPLATE", "as Steve /armorhud on");
		// Each write replaces the whole file, so labels it does not name keep their defaults, as
		// Helmet does.
		write("config.yml", "percentage: true");
		write("language.yml", "Chest: Chestplate armor");
		assertEquals("[broadcast] " + GREEN + "ArmorHUD reloaded " + GRAY + "by CONSOLE" + RESET + "\n", run("armorhud reload"));
		String shown = run("show Steve");
		// The reload redraws in percentage mode: the full chest reads 100 and the helmet 263/363,
		// about 72, and the new label appears cut to "Chestplate a".
		assertTrue(shown.contains(GREEN + "Chestplate a: 100\n  " + GREEN + "Helmet: 72\n"), shown);
	}

	@Test
	void reloadFromAPlayerNeedsTheReloadNodeOrOperatorEvenUnderNone() throws Exception {
		start();
		String refused = "[Steve] " + RED + "You do not have permission to use this command\n";
		// Under the default permission-system none, reload still needs armorhud.reload or operator
		// status; replaceFirst drops the join line.
		assertEquals(refused, run("join Steve", "as Steve /armorhud reload").replaceFirst(".*\n", ""));
		assertTrue(run("perm Steve armorhud.reload", "as Steve /armorhud reload").contains("by Steve"));
		// Alex is made operator before joining and holds no grant.
		assertTrue(run("op Alex", "join Alex", "as Alex /armorhud reload").contains("by Alex"));
	}

	@Test
	void bukkitPermissionsGateTheCommand() throws Exception {
		start("permission-system: bukkit");
		// Under bukkit, /armorhud on needs armorhud.use, and a refusal draws nothing.
		String refused = "[Steve] " + RED + "You do not have permission to use ArmorHUD\nSteve sees no sidebar\n";
		assertEquals(refused, run("join Steve", "as Steve /armorhud on", "show Steve").replaceFirst(".*\n", ""));
		assertTrue(run("perm Steve armorhud.use", "as Steve /armorhud on", "show Steve").contains("Steve's sidebar"));
	}

	@Test
	void vaultPermissionsGoThroughTheRegisteredService() throws Exception {
		start("permission-system: vault");
		// This service answers yes only for Alex and armorhud.use. Steve's refusal despite his
		// server grant holds only if this later registration is the one looked up, since the
		// server's own service would pass that grant.
		server.getServicesManager().register(Permission.class, new Permission() {
			@Override
			public boolean has(Player player, String permission) {
				return player.getName().equals("Alex") && permission.equals("armorhud.use");
			}
		});
		assertTrue(run("perm Steve armorhud.use", "join Steve", "as Steve /armorhud on").contains("You do not have permission to use ArmorHUD"));
		assertTrue(run("join Alex", "as Alex /armorhud on").contains("ArmorHUD activated"));
	}

	@Test
	void statisticsAreLoggedOnlyWhileDebugging() throws Exception {
		start("debugging: true", "percentage: true");
		// Metrics starts its timer with no delay, so the first tick logs one line per graph:
		// percentage set to true counts as Yes=1, and fixed-position left false counts as No=1.
		String logged = run("tick 1");
		assertTrue(logged.contains("[INFO] [ArmorHUD] Percentage using config option: percentage: Yes=1, No=0\n"), logged);
		assertTrue(logged.contains("[INFO] [ArmorHUD] Percentage using config option: fixed-position: Yes=0, No=1\n"), logged);
		write("config.yml", "debugging: false");
		run("armorhud reload");
		// 18000 ticks is the 15-minute interval of Metrics, so another round falls inside it, and
		// with debugging off it must print nothing.
		assertFalse(run("tick 18000").contains("Percentage"));
	}
}
