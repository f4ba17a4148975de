/*
 * Stand-in for org.bukkit.configuration.file.FileConfiguration of a Minecraft 1.8 server: flat
 * settings with defaults, saved to a file.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private FileConfiguration defaults;

	/** The value set here, else the default, else null. */
	public Object get(String path) {
		if (values.containsKey(path)) {
			return values.get(path);
		}
		return defaults == null ? null : defaults.get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new YamlConfiguration();
		}
		defaults.set(path, value);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	/** A value that is not a string gives its text: "on", read by YAML as true, gives "true". */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** A value that is not a boolean gives the default's. */
	public boolean getBoolean(String path) {
		Object value = get(path);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return defaults != null && defaults.getBoolean(path);
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	protected abstract String saveToString();

	/** What is saved: with copyDefaults on, the defaults first, then the values set here. */
	protected Map<String, Object> getValues() {
		Map<String, Object> all = new LinkedHashMap<>();
		if (options.copyDefaults() && defaults != null) {
			all.putAll(defaults.getValues());
		}
		all.putAll(values);
		return all;
	}
}
