// Stand-in for the Bukkit API; a real server replaces it.
// The stand-in server fires no events.
package org.bukkit.event.entity;

public class EntityChangeBlockEvent {
}
