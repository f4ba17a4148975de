/* Stand-in for org.bukkit.command.PluginCommand of a Minecraft 1.8 server: a command from a plugin.yml and its executor. */
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
