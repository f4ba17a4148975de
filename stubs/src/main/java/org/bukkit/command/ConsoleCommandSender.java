/* Stand-in for org.bukkit.command.ConsoleCommandSender of a Minecraft 1.8 server: the server's console. */
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {

	private final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		server.print(message);
	}
}
