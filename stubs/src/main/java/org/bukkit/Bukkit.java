// Stand-in for the Bukkit API; a real server replaces it.
package org.bukkit;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(final Server server) {
		Bukkit.server = server;
	}

	public static void broadcastMessage(final String message) {
		server.broadcastMessage(message);
	}
}
