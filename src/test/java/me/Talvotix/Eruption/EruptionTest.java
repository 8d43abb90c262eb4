package me.Talvotix.Eruption;

import static org.bukkit.ChatColor.GOLD;
import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.RED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.FallingBlock;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class EruptionTest {

	/**
	 * Three help lines, then the plugin.yml usage the server sends, with label e, whenever
	 * onCommand returns false.
	 */
	private static final List<String> USAGE = Arrays.asList(GRAY + "/eruption info", GRAY + "/eruption setspout",
			GRAY + "/eruption erupt 1/2/3/4/5", "/e [info|setspout|erupt 1-5]");
	private static final Logger MINECRAFT = Logger.getLogger("Minecraft");
	private static final List<String> log = new ArrayList<>();

	static {
		// Added once per class, since JUnit makes a new instance per test and more handlers would
		// record messages twice.
		MINECRAFT.addHandler(new Handler() {
			@Override
			public void publish(final LogRecord record) {
				log.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	@TempDir
	File plugins;

	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Cleared before the server is built, because its constructor runs onEnable and the enable
		// message must be the first entry checked in enableAndDisable.
		log.clear();
		server = new Server(plugins);
	}

	@Test
	void enableAndDisable() {
		assertTrue(new File(plugins, "Eruption/data.yml").isFile());
		assertTrue(server.getPluginManager().listeners.get(server.plugin).get(0) instanceof EventListener);
		server.stop();
		assertEquals(Arrays.asList("Eruption v1.0 Has Been Enabled!", "Eruption Has Been Disabled!"), log);
	}

	@Test
	void usageAndInfo() {
		server.type("op");
		server.type("/e");
		assertEquals(USAGE, server.player.messages);
		server.player.messages.clear();
		server.type("/eruption i");
		assertEquals(GOLD + "[Eruption] " + GREEN + server.plugin.getDescription().getDescription(), server.player.messages.get(0));
	}

	@Test
	void setspoutIsKeptForTheNextStart() throws Exception {
		server.type("op");
		// The expected explosion at 10.0 70.0 -5.0 shows the spout is kept as block coordinates:
		// 10.7 floors to 10, 70.2 to 70 and -4.5 to -5.
		server.type("tp 10.7 70.2 -4.5");
		server.type("/e ss");
		assertEquals(GOLD + "[Eruption] " + GREEN + "Spout set!", server.player.messages.get(0));

		// A second server on the same folder reloads data.yml, so erupting there proves setspout
		// saved the spout to disk.
		final Server restarted = new Server(plugins);
		restarted.type("op");
		restarted.type("/e erupt 1");
		ticks(restarted, 40);
		assertEquals(Collections.singletonList("power 2.0 at 10.0 70.0 -5.0"), restarted.world.explosions);
	}

	/**
	 * Columns: level, explosion powers in order with | between groups a second apart, and
	 * falling-block counts in EnumMap order.
	 */
	@ParameterizedTest
	@CsvSource({
		"1, 2.0, '{WEB=199}'",
		"2, 5.0, '{OBSIDIAN=799}'",
		"3, 10.0, '{LAVA=1499}'",
		"4, 5.0 2.0 5.0 2.0 | 15.0 3.0, '{LAVA=998, OBSIDIAN=998, WEB=499}'",
		"5, 5.0 10.0 5.0 10.0 5.0 10.0 | 15.0 3.0, '{LAVA=1497, OBSIDIAN=297, WEB=499}'" })
	void erupt(final String level, final String powers, final String blocks) {
		server.type("op");
		server.type("tp 10 70 -5");
		server.type("/e setspout");
		// Moving to the nether shows the eruption happens at the stored spout in the overworld,
		// not where the player stands.
		server.type("tp world_nether 0 64 0");
		server.player.messages.clear();
		server.type("/e erupt " + level);

		// The server keeps running through the two-second wait and the one-second pause at "|".
		final List<String> explosions = new ArrayList<>();
		// For level 4 the groups are 5.0 2.0 5.0 2.0 and 15.0 3.0: nothing may appear early, the
		// first four come after 40 ticks and the last two 20 ticks later.
		for (final String part : powers.split(" \\| ")) {
			assertEquals(explosions, server.world.explosions);
			ticks(server, explosions.isEmpty() ? 40 : 20);
			for (final String power : part.split(" ")) {
				explosions.add("power " + power + " at 10.0 70.0 -5.0");
			}
		}
		assertEquals(explosions, server.world.explosions);
		assertEquals(Collections.singletonList(GOLD + "[Eruption] " + GREEN + "Level " + level + " volcano erupting!"),
				server.player.messages);
		final Map<Material, Integer> spawned = new EnumMap<>(Material.class);
		for (final FallingBlock block : server.world.fallingBlocks) {
			spawned.merge(block.getMaterial(), 1, Integer::sum);
			assertEquals(Arrays.asList(10.0, 70.0, -5.0),
					Arrays.asList(block.getLocation().getX(), block.getLocation().getY(), block.getLocation().getZ()));
			final Vector v = block.getVelocity();
			assertTrue(v.getX() >= -1 && v.getX() < 2 && v.getY() >= -5 && v.getY() < 6 && v.getZ() >= -0.3F && v.getZ() < 1.3F);
		}
		assertEquals(blocks, spawned.toString());
	}

	@Test
	void consoleAndNonOperatorsAreRefused() {
		server.type("eruption info");
		assertEquals(Collections.singletonList(RED + "This plugin is for players only!"), server.console.messages);
		server.type("/e info");
		assertEquals(Arrays.asList(GOLD + "[Eruption] " + RED + "You do not have permission to use this command!", USAGE.get(3)),
				server.player.messages);
	}

	@Test
	void eruptWithoutSpoutAndBadWordsGetUsage() {
		server.type("op");
		server.type("/e erupt 1");
		assertEquals(Arrays.asList(GOLD + "[Eruption] " + RED + "You must set the spout first!", USAGE.get(3)), server.player.messages);
		server.type("/e ss");
		// Out-of-range level, unknown word and an extra word; 40 ticks pass after each, so any
		// eruption they scheduled would show at the final check.
		for (final String line : new String[] { "/e erupt 9", "/e nothing", "/e erupt 1 now" }) {
			server.player.messages.clear();
			server.type(line);
			ticks(server, 40);
			assertEquals(USAGE.subList(0, 3), server.player.messages.subList(0, 3));
		}
		assertTrue(server.world.explosions.isEmpty());
	}

	private static void ticks(final Server server, final int count) {
		for (int i = 0; i < count; i++) {
			server.tick();
		}
	}
}
