// Stand-in for the Bukkit API; a real server replaces it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	private Location location;
	private boolean op;

	public Player(final String name, final Location location) {
		super(name);
		this.location = location;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(final boolean op) {
		this.op = op;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Just replaces the location; Bukkit's teleport returns whether it succeeded.
	 */
	public void teleport(final Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}
}
