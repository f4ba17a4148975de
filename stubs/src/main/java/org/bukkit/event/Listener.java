/* Stand-in for org.bukkit.event.Listener of a Minecraft 1.8 server: a holder of @EventHandler methods. */
package org.bukkit.event;

public interface Listener {
}
