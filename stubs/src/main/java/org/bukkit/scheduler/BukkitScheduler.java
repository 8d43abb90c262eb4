// Stand-in for the Bukkit API; a real server replaces it.
// A task runs on the first of the server's ticks that comes after its delay.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<>();
	private final List<Long> due = new ArrayList<>();
	private long ticks;

	public void runTaskLater(final Plugin plugin, final Runnable task, final long delay) {
		tasks.add(task);
		due.add(ticks + delay);
	}

	public void tick() {
		ticks++;
		for (int i = 0; i < tasks.size(); i++) {
			if (due.get(i) <= ticks) {
				due.remove(i);
				tasks.remove(i--).run();
			}
		}
	}
}
