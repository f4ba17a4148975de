/* Stand-in for org.bukkit.command.CommandSender of a Minecraft 1.8 server: whoever types a command. */
package org.bukkit.command;

public interface CommandSender {

	String getName();

	void sendMessage(String message);
}
