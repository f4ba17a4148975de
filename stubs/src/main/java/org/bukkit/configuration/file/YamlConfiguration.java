/* Stand-in for org.bukkit.configuration.file.YamlConfiguration of a Minecraft 1.8 server: settings read and written as YAML by SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	/** A missing file gives empty settings. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
			return new YamlConfiguration();
		}
	}

	/** Text that is not YAML is logged and gives empty settings. */
	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Object loaded = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
			if (loaded instanceof Map) {
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
					// Only top-level keys become paths here, so a nested map stays one value under
					// its top key, whereas Bukkit makes sections that a path such as a.b reaches.
					config.set(String.valueOf(entry.getKey()), entry.getValue());
				}
			}
		} catch (YAMLException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load configuration", e);
		}
		return config;
	}

	@Override
	protected String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(getValues());
	}
}
