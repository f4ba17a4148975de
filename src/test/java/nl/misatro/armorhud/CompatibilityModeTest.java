/*
 * Checks the packets that compatibility-mode sends straight to a player's connection. With
 * debugging on, the enable log names the detected NMS version v1_8_R3. Turning the HUD on sends an
 * objective create, a display in slot 1 (the sidebar) and one score per piece, where the entry is
 * the coloured label and the score is the durability left.
 */
package nl.misatro.armorhud;

import static org.bukkit.ChatColor.DARK_RED;
import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.GREEN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The packet HUD that compatibility-mode sends straight to the player's connection. */
class CompatibilityModeTest extends ServerTest {

	/**
	 * The packet that takes the HUD off a client.
	 */
	private static final String REMOVAL = "<- objective Armor \"Armor\" remove\n";

	@Test
	void packetsDrawAndRemoveTheHud() throws Exception {
		assertTrue(start("compatibility-mode: true", "debugging: true").contains("[INFO] [ArmorHUD] VCH detected NMS v1_8_R3\n"));
		run("join Steve", "wear Steve DIAMOND_HELMET 100");
		assertEquals("[Steve] <- objective Armor \"" + GRAY + "ArmorHUD\" create\n[Steve] <- display slot 1: Armor\n[Steve] <- score Armor " + GREEN
				+ "Helmet: 263\n[Steve] <- score Armor " + DARK_RED + "Chest: 0\n[Steve] <- score Armor " + DARK_RED + "Legs: 0\n[Steve] <- score Armor "
				+ DARK_RED + "Boots: 0\n[Steve] " + GRAY + "ArmorHUD activated\n", run("as Steve /armorhud on"));
		// Both off and quitting lead to the removal packet; with off it comes before anything
		// else.
		assertTrue(run("as Steve /armorhud off").startsWith("[Steve] " + REMOVAL));
		assertTrue(run("as Steve /armorhud on", "quit Steve").contains("[Steve] " + REMOVAL));
	}

	@Test
	void reloadTurnsItOnAndThenJoiningDrawsAtOnceAndDisablingRemovesEveryHud() throws Exception {
		start("debugging: true");
		// compatibility-mode is switched on only by the reload below, not at start.
		write("config.yml", "compatibility-mode: true", "startup-mode: on", "debugging: true");
		assertTrue(run("armorhud reload").startsWith("[INFO] [ArmorHUD] VCH detected NMS v1_8_R3\n"));
		// With startup-mode on, joining sends the HUD at once, with no forty-tick wait.
		assertTrue(run("join Steve").contains("[Steve] <- display slot 1: Armor\n"));
		run("join Alex", "as Alex /armorhud off");
		server.disablePlugins();
		// Alex had already turned his HUD off, so disabling sends the removal only to Steve.
		assertEquals("[INFO] [ArmorHUD] Disabling ArmorHUD\n[Steve] " + REMOVAL + "[Steve] <- display slot 1: Armor\n", printed());
	}
}
