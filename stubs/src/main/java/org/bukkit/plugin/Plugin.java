// Stand-in for the Bukkit API; a real server replaces it.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	File getDataFolder();
}
