// Stand-in for the Bukkit API; a real server replaces it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.util.Vector;

public class FallingBlock {

	private final Location location;
	private final Material material;
	private Vector velocity;

	public FallingBlock(final Location location, final Material material) {
		this.location = location;
		this.material = material;
	}

	public Location getLocation() {
		return location;
	}

	public Material getMaterial() {
		return material;
	}

	/**
	 * Null until set; a Bukkit entity always has a velocity.
	 */
	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(final Vector velocity) {
		this.velocity = velocity;
	}
}
