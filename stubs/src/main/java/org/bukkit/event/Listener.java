// Stand-in for the Bukkit API; a real server replaces it.
package org.bukkit.event;

public interface Listener {
}
