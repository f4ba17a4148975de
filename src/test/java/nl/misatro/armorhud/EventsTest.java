/*
 * Checks the sidebar against joins, quits, kicks, world changes and hits, mostly under
 * startup-mode, which the plug-in rewrites in config.yml as a quoted 'on' or 'off' when given true
 * or false.
 */
package nl.misatro.armorhud;

import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.GREEN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** What joining, quitting, moving between worlds and being hit do to the sidebar. */
class EventsTest extends ServerTest {

	@Test
	void joiningAppliesTheStartupModeAfterFortyTicks() throws Exception {
		start("startup-mode: true", "percentage: true");
		assertTrue(read("config.yml").contains("startup-mode: 'on'\n"));
		// Nothing shows for 39 ticks after joining; replaceFirst drops the join line.
		assertEquals("Steve sees no sidebar\n", run("join Steve", "wear Steve DIAMOND_HELMET 100", "tick 39", "show Steve").replaceFirst(".*\n", ""));
		// The fortieth tick applies the startup mode, and with percentage on the helmet reads
		// 263/363, about 72.
		assertEquals("[Steve] " + GRAY + "ArmorHUD activated\n", run("tick 1"));
		assertTrue(run("show Steve").contains(GREEN + "Helmet: 72\n"));

		write("config.yml", "startup-mode: false");
		run("armorhud reload");
		assertTrue(read("config.yml").contains("startup-mode: 'off'\n"));
		// After a reload turns startup-mode off, a later join gets no sidebar even after forty
		// ticks with armour on.
		assertEquals("Alex sees no sidebar\n", run("join Alex", "tick 40", "wear Alex IRON_BOOTS", "show Alex").replaceFirst(".*\n", ""));
	}

	@Test
	void quittingOrBeingKickedTurnsTheModeOff() throws Exception {
		start();
		// Leaving, by quit here and by kick below, clears the chosen mode, so rejoining with
		// armour on shows nothing, even after auto.
		run("join Steve", "as Steve /armorhud on", "quit Steve", "join Steve", "wear Steve IRON_BOOTS");
		assertEquals("Steve sees no sidebar\n", run("show Steve"));
		run("as Steve /armorhud auto", "kick Steve", "join Steve", "wear Steve IRON_HELMET");
		assertEquals("Steve sees no sidebar\n", run("show Steve"));
	}

	@Test
	void aBlockedWorldRemovesTheSidebarAndLeavingItAppliesTheStartupMode() throws Exception {
		start("startup-mode: auto", "blocked-worlds: nether");
		// Joining in the blocked nether keeps the sidebar away even after the startup delay has
		// run.
		run("join Steve nether", "wear Steve IRON_HELMET", "tick 40");
		assertEquals("Steve sees no sidebar\n", run("show Steve"));
		assertTrue(run("world Steve world", "show Steve").contains(GREEN + "Helmet: 165\n"));
		// Nether matches the blocked nether despite the case.
		assertEquals("Steve sees no sidebar\n", run("world Steve Nether", "show Steve"));
	}

	@Test
	void aHitRefreshesTheSidebarOnlyAtHalfTheNoDamageTicksOrLess() throws Exception {
		start();
		run("join Steve", "wear Steve DIAMOND_HELMET 100", "as Steve /armorhud on");
		// Three hits in all: nine ticks after the first, the second leaves the sidebar at 263; ten
		// ticks later the third brings a redraw that reads 261.
		assertTrue(run("hit Steve", "tick 9", "hit Steve", "show Steve").contains(GREEN + "Helmet: 263\n"));
		assertTrue(run("tick 10", "hit Steve", "show Steve").contains(GREEN + "Helmet: 261\n"));
	}
}
