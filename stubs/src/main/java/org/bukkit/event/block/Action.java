/* Stand-in for org.bukkit.event.block.Action of a Minecraft 1.8 server: the right clicks. */
package org.bukkit.event.block;

public enum Action {

	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
