// Stand-in for the Bukkit API; a real server replaces it.
// It only keeps the listeners each plug-in registers; the stand-in server fires no events.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Listener;

public class PluginManager {

	public final Map<Plugin, List<Listener>> listeners = new HashMap<>();

	public void registerEvents(final Listener listener, final Plugin plugin) {
		listeners.computeIfAbsent(plugin, p -> new ArrayList<>()).add(listener);
	}
}
