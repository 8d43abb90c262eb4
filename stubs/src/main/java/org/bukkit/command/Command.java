// Stand-in for the Bukkit API; a real server replaces it.
package org.bukkit.command;

public class Command {

	private final String usage;

	public Command(final String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
