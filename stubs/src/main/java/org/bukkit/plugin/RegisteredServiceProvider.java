/* Stand-in for org.bukkit.plugin.RegisteredServiceProvider of a Minecraft 1.8 server: a registered provider of a service. */
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {

	private final T provider;

	public RegisteredServiceProvider(T provider) {
		this.provider = provider;
	}

	public T getProvider() {
		return provider;
	}
}
