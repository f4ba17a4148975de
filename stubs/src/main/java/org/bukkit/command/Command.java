/* Stand-in for org.bukkit.command.Command of a Minecraft 1.8 server: a command by its name. */
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
