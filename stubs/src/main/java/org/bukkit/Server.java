// Stand-in for the Bukkit API's Server and for the server program itself, so the plug-in can be
// started and tried without a real server, which replaces it. It has two worlds, one player and
// the console, and reads console lines from standard input:
//   /<command> [words]  typed by the player; a line without the slash is typed at the console
//   op, deop            make the player an operator or not
//   tp [WORLD] X Y Z    move the player there, in the player's world unless one is named
//   stop                (or the end of the input) disables the plug-in and ends
// It runs 20 ticks a second, as a real server does; tasks still waiting at stop are dropped.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	public final World world = new World("world");
	public final World nether = new World("world_nether");
	private final List<World> worlds = Arrays.asList(world, nether);
	public final Player player = new Player("Player", new Location(world, 0, 64, 0));
	public final CommandSender console = new CommandSender("CONSOLE");
	public final JavaPlugin plugin;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Command> commands = new HashMap<>();

	/**
	 * Loads the plug-in that plugin.yml on the classpath names, with its data folder under
	 * pluginsFolder, registers its commands and enables it.
	 */
	public Server(final File pluginsFolder) throws Exception {
		Bukkit.setServer(this);
		final PluginDescriptionFile description;
		try (InputStream stream = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new PluginDescriptionFile(stream);
		}
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		for (final Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			final Command command = new Command((String) entry.getValue().get("usage"));
			commands.put(entry.getKey().toLowerCase(), command);
			for (final Object alias : (List<?>) entry.getValue().getOrDefault("aliases", Collections.emptyList())) {
				commands.put(alias.toString().toLowerCase(), command);
			}
		}
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(final String name) {
		return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
	}

	public void broadcastMessage(final String message) {
		player.sendMessage(message);
		console.sendMessage(message);
	}

	/**
	 * Handles one console line other than stop.
	 */
	public synchronized void type(final String line) {
		final String typed = line.trim();
		final String[] words = typed.split(" +");
		if (typed.startsWith("/")) {
			dispatch(player, typed.substring(1));
		} else if (words[0].equals("op") || words[0].equals("deop")) {
			player.setOp(words[0].equals("op"));
			console.sendMessage("Player is " + (player.isOp() ? "now" : "no longer") + " an operator");
		} else if (words[0].equals("tp") && (words.length == 4 || words.length == 5 && getWorld(words[1]) != null)) {
			final World to = words.length == 5 ? getWorld(words[1]) : player.getWorld();
			final int x = words.length - 3;
			player.teleport(new Location(to, Double.parseDouble(words[x]), Double.parseDouble(words[x + 1]), Double.parseDouble(words[x + 2])));
			console.sendMessage("Teleported Player to " + to.getName() + " " + words[x] + " " + words[x + 1] + " " + words[x + 2]);
		} else if (!words[0].isEmpty()) {
			dispatch(console, typed);
		}
	}

	private void dispatch(final CommandSender sender, final String line) {
		final String[] words = line.split(" +");
		final Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	/**
	 * Runs the scheduled tasks that are due and prints the falling blocks they spawned.
	 */
	public synchronized void tick() {
		final int[] before = worlds.stream().mapToInt(w -> w.fallingBlocks.size()).toArray();
		scheduler.tick();
		for (int i = 0; i < before.length; i++) {
			final List<FallingBlock> blocks = worlds.get(i).fallingBlocks;
			final Map<Material, Integer> spawned = new EnumMap<>(Material.class);
			for (final FallingBlock block : blocks.subList(before[i], blocks.size())) {
				spawned.merge(block.getMaterial(), 1, Integer::sum);
			}
			if (!spawned.isEmpty()) {
				System.out.println("[" + worlds.get(i).getName() + "] Falling blocks spawned: " + spawned);
			}
		}
	}

	public synchronized void stop() {
		plugin.onDisable();
	}

	public static void main(final String[] args) throws Exception {
		final Server server = new Server(new File("plugins"));
		final ScheduledExecutorService ticks = Executors.newSingleThreadScheduledExecutor();
		ticks.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.type(line);
		}
		ticks.shutdown();
		server.stop();
	}
}
