/* Stand-in for org.bukkit.command.CommandExecutor of a Minecraft 1.8 server: what a plug-in hands its commands to. */
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
