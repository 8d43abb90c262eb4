// Stand-in for the Bukkit API; a real server replaces it.
// It breaks no blocks and moves nothing: it prints each explosion and keeps what was spawned.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.FallingBlock;

public class World {

	public final List<String> explosions = new ArrayList<>();
	public final List<FallingBlock> fallingBlocks = new ArrayList<>();
	private final String name;

	public World(final String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean createExplosion(final Location location, final float power) {
		final String explosion = "power " + power + " at " + location.getX() + " " + location.getY() + " " + location.getZ();
		explosions.add(explosion);
		System.out.println("[" + name + "] Explosion of " + explosion);
		return true;
	}

	public FallingBlock spawnFallingBlock(final Location location, final Material material, final byte data) {
		final FallingBlock block = new FallingBlock(location, material);
		fallingBlocks.add(block);
		return block;
	}
}
