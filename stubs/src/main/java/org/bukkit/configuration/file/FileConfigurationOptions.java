/* Stand-in for org.bukkit.configuration.file.FileConfigurationOptions of a Minecraft 1.8 server: whether defaults are saved too. */
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private boolean copyDefaults;

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public boolean copyDefaults() {
		return copyDefaults;
	}
}
