/* Stand-in for org.bukkit.ChatColor of a Minecraft 1.8 server: the colours the plug-in uses, each as its § code. */
package org.bukkit;

public enum ChatColor {

	DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
