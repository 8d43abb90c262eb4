// Stand-in for the Bukkit API; a real server replaces it.
package org.bukkit;

public enum Material {
	LAVA, OBSIDIAN, WEB
}
