/*
 * Drives /armorhud on, off, alert and auto through ServerTest's console lines and compares the
 * printed sidebar, where each expected line reads as the entry name followed by its score. In the
 * plain modes the score is the durability left, as 363 - 100 = 263 for a diamond helmet with 100
 * used, and the lines run from the highest score down. With fixed-position the red number sits
 * inside the name, and the scores 3 to 0 hold the slot order.
 */
package nl.misatro.armorhud;

import static org.bukkit.ChatColor.DARK_RED;
import static org.bukkit.ChatColor.GOLD;
import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.RED;
import static org.bukkit.ChatColor.YELLOW;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The player's /armorhud modes and the sidebar they draw. */
class CommandsTest extends ServerTest {

	@Test
	void enablingWritesEveryDefaultAndOnShowsTheSidebar() throws Exception {
		start();
		// start() with no lines leaves config.yml empty, so every key here is a default the
		// plug-in wrote back; startup-mode is quoted because a bare off would read back as a YAML
		// boolean.
		assertEquals("debugging: false\npermission-system: none\ncompatibility-mode: false\nstartup-mode: 'off'\nstartup-message: true\n"
				+ "percentage: false\nfixed-position: false\nblocked-worlds: ''\n", read("config.yml"));
		assertEquals("Helmet: Helmet\nChest: Chest\nLegs: Legs\nBoots: Boots\n", read("language.yml"));
		String shown = run("join Steve", "wear Steve DIAMOND_HELMET 100", "as Steve /armorhud on", "show Steve");
		assertTrue(shown.contains("[Steve] " + GRAY + "ArmorHUD activated\nSteve's sidebar: " + GRAY + "ArmorHUD\n  " + GREEN + "Helmet: 263\n"), shown);
	}

	@Test
	void onColoursEachPieceByUsesLeftAndOffRemovesTheSidebar() throws Exception {
		start();
		run("join Steve", "wear Steve DIAMOND_HELMET 100", "wear Steve DIAMOND_CHESTPLATE 500", "wear Steve DIAMOND_LEGGINGS 400");
		// Colours follow the share left: the helmet's 263/363 is about 72% (green), the legs'
		// 95/495 about 19% (yellow), the chest's 28/528 about 5% (gold), and the missing boots are
		// 0 (dark red).
		assertEquals("[Steve] " + GRAY + "ArmorHUD activated\nSteve's sidebar: " + GRAY + "ArmorHUD\n  " + GREEN + "Helmet: 263\n  " + YELLOW + "Legs: 95\n  "
				+ GOLD + "Chest: 28\n  " + DARK_RED + "Boots: 0\n", run("as Steve /armorhud on", "show Steve"));
		assertEquals("[Steve] " + GRAY + "ArmorHUD deactivated\nSteve sees no sidebar\n", run("as Steve /armorhud off", "show Steve"));
	}

	@Test
	void alertListsOnlyPiecesAtOrUnderTenPercent() throws Exception {
		start();
		// Only the helmet, with 36 of 363 left (9.9%), is at or under ten percent; the iron boots
		// keep 20 of 195 (10.3%), and the undamaged gold and leather pieces are full.
		run("join Steve", "wear Steve DIAMOND_HELMET 327", "wear Steve IRON_BOOTS 175", "wear Steve GOLD_CHESTPLATE", "wear Steve LEATHER_LEGGINGS");
		String shown = run("as Steve /armorhud alert", "show Steve");
		assertEquals("[Steve] " + GRAY + "ArmorHUD activated in Alert mode\nSteve's sidebar: " + GRAY + "ArmorHUD\n  " + YELLOW + "Helmet: 36\n", shown);
	}

	@Test
	void autoShowsTheSidebarWhileArmourIsWornAndClosingTheInventoryRedraws() throws Exception {
		start();
		// Auto draws nothing while no armour is worn.
		assertTrue(run("join Steve", "as Steve /armorhud auto", "show Steve").endsWith("Steve sees no sidebar\n"));
		// 195 - 95 = 100 left on the boots.
		assertTrue(run("wear Steve IRON_BOOTS 95", "show Steve").contains(GREEN + "Boots: 100\n"));
		assertTrue(run("wear Steve IRON_HELMET", "show Steve").contains(GREEN + "Helmet: 165\n"));
		// Taking off every piece removes the sidebar again without any command.
		assertEquals("Steve sees no sidebar\n", run("strip Steve boots", "strip Steve helmet", "show Steve"));
	}

	@Test
	void wrongUseGivesTheUsageAndBlockedWorldsRefuse() throws Exception {
		start("blocked-worlds: World_Nether, The_End");
		String usage = "[Steve] " + GRAY + "/armorhud <on|off|alert|auto>\n";
		run("join Steve");
		// A missing argument, a capitalised mode and an extra word each print the usage line once.
		assertEquals(usage + usage + usage, run("as Steve /armorhud", "as Steve /armorhud On", "as Steve /armorhud on now"));
		// THE_END matches the blocked The_End despite the case, and the refusal leaves no sidebar
		// behind.
		assertEquals("[Steve] " + RED + "ArmorHUD is disabled in this world\n", run("world Steve THE_END", "as Steve /armorhud on"));
		assertEquals("Steve sees no sidebar\n", run("show Steve"));
	}

	@Test
	void rightClickingAPieceForAnEmptySlotShowsItBeforeItIsWorn() throws Exception {
		start();
		run("join Steve", "wear Steve DIAMOND_HELMET 100", "as Steve /armorhud on");
		// Clicking a diamond chestplate with 28 used (528 - 28 = 500) fills the empty chest slot
		// at once; the iron helmet does not replace the worn diamond one, and the stick changes
		// nothing.
		String shown = run("click Steve DIAMOND_CHESTPLATE 28", "click Steve IRON_HELMET", "click Steve STICK", "show Steve");
		assertTrue(shown.contains(GREEN + "Chest: 500\n  " + GREEN + "Helmet: 263\n"), shown);
	}

	@Test
	void fixedPositionLinesUpTheRedNumbers() throws Exception {
		start("fixed-position: true");
		run("join Steve", "wear Steve DIAMOND_HELMET 100", "wear Steve LEATHER_BOOTS");
		// replaceFirst drops the activation message. The spaces after each label differ so that
		// the red numbers start in one column, and the scores 3 to 0 keep Helmet, Chest, Legs and
		// Boots in that order whatever is left; the undamaged leather boots show 65.
		assertEquals("Steve's sidebar: " + GRAY + "ArmorHUD\n  " + GREEN + "Helmet:   " + RED + "263 3\n  " + DARK_RED + "Chest:       " + RED + "0 2\n  "
				+ DARK_RED + "Legs:        " + RED + "0 1\n  " + GREEN + "Boots:     " + RED + "65 0\n", run("as Steve /armorhud on", "show Steve").replaceFirst(".*\n", ""));
		run("wear Steve DIAMOND_CHESTPLATE", "wear Steve DIAMOND_LEGGINGS", "wear Steve LEATHER_BOOTS 60");
		// In alert mode the helmet at 72% and the full diamond pieces drop out, leaving only the
		// boots at 65 - 60 = 5 of 65 (about 8%, gold), with shorter padding than in the four-line
		// view.
		assertFalse(run("as Steve /armorhud alert", "show Steve").contains("Helmet"));
		assertTrue(run("show Steve").endsWith(GOLD + "Boots:   " + RED + "5 0\n"));
	}
}
