// Stand-in for the Bukkit API; a real server replaces it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(final File file) {
		final YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new FileReader(file)) {
			// Malformed YAML throws here; Bukkit logs it and returns an empty configuration.
			final Object yml = new Yaml().load(reader);
			if (yml instanceof Map) {
				config.root.putAll((Map<String, Object>) yml);
			}
		} catch (final IOException e) {
			Logger.getLogger("Minecraft").severe("Could not load " + file + ": " + e.getMessage());
		}
		return config;
	}
}
