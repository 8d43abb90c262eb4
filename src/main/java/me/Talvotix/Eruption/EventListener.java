/*
 * Receives entity block-change events once the plugin registers it; its handler leaves each event
 * untouched.
 */
package me.Talvotix.Eruption;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class EventListener implements Listener {

	public static Eruption plugin;

	@EventHandler
	public void onEntityChange(final EntityChangeBlockEvent event) {
	}

}
