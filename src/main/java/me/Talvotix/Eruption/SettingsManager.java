/*
 * Keeps one shared in-memory YAML configuration backed by data.yml in a plugin's data folder.
 * setup must run before getData or saveData, which use the file and configuration it sets; a
 * failed create or save is only logged.
 */
package me.Talvotix.Eruption;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Keeps the plugin's data.yml, where setspout stores the spout that erupt reads.
 */
public class SettingsManager {

	private static final SettingsManager instance = new SettingsManager();

	private final Logger logger = Logger.getLogger("Minecraft");
	private FileConfiguration data;
	private File dfile;

	private SettingsManager() {
	}

	public static SettingsManager getInstance() {
		return instance;
	}

	public void setup(final Plugin p) {
		if (!p.getDataFolder().exists()) {
			p.getDataFolder().mkdirs();
		}
		dfile = new File(p.getDataFolder(), "data.yml");
		if (!dfile.exists()) {
			try {
				dfile.createNewFile();
			} catch (final IOException e) {
				logger.severe("Could not create data.yml!");
			}
		}
		// Runs even when creating the file failed, so getData still returns a configuration, which
		// then lives only in memory.
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		try {
			data.save(dfile);
		} catch (final IOException e) {
			logger.severe("Could not save data.yml!");
		}
	}
}
