// Stand-in for the Bukkit API; a real server replaces it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

	public final List<String> messages = new ArrayList<>();
	private final String name;

	public CommandSender(final String name) {
		this.name = name;
	}

	public void sendMessage(final String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message.replaceAll("\u00A7.", ""));
	}
}
