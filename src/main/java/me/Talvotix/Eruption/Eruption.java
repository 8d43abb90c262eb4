/*
 * Handles one command that lets operator players store a spout location and later set off staged
 * eruptions there. "setspout" writes the player's world name and block coordinates to the settings
 * data and saves them. A two-argument call reads those entries back, checks that the world is
 * loaded, and schedules the eruption 40 ticks later. Each level combines explosions at the spout
 * with bursts of falling blocks given random velocities. Levels 4 and 5 schedule a second task 20
 * ticks after their waves for a final blast. The spout entries are the only state shared between
 * setspout and eruptions, so setspout must run first.
 */
package me.Talvotix.Eruption;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Eruption extends JavaPlugin {

	/**
	 * Obtained by name, so the enable and disable lines go to the logger called "Minecraft" and
	 * not to one belonging to this plugin.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public static Eruption plugin;
	/**
	 * Passed to registerEvents in onEnable so that its handler methods receive server events.
	 */
	public final EventListener pl = new EventListener();
	/**
	 * Holds the spout entries that the command reads and writes.
	 */
	SettingsManager settings = SettingsManager.getInstance();

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " v" + pdfFile.getVersion()
				+ " Has Been Enabled!");
		PluginManager pm = getServer().getPluginManager();

		pm.registerEvents(this.pl, this);

		// Hands the settings manager this plugin; getData and saveData are only called later, from
		// commands.
		settings.setup(this);

	}


	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " Has Been Disabled!");
	}

	/**
	 * Covers the spawnFallingBlock calls that take a Material and a raw data byte.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd,
			final String commandLabel, final String[] args) {

		// Console and other non-player senders are stopped here, because every branch below needs
		// a player location or messages to a player; returning true keeps Bukkit from also
		// printing usage.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "This plugin is for players only!");
			return true;
		}
		final Player player = (Player) sender;

		// commandLabel is the alias actually typed, so only "eruption" or "e", in any case, reach
		// the handling; any other label falls through to the final return false.
		if (commandLabel.equalsIgnoreCase("Eruption")||commandLabel.equalsIgnoreCase("e")) {
			if(player.isOp()){
			if (args.length == 0) {
				player.sendMessage(ChatColor.GRAY + "/eruption info");
				player.sendMessage(ChatColor.GRAY + "/eruption setspout");
				player.sendMessage(ChatColor.GRAY + "/eruption erupt 1/2/3/4/5");

			} else if (args.length == 1) {

				// With a single argument only info/i and setspout/ss are handled; any other word
				// gets the usage list.
				if (args[0].equalsIgnoreCase("info")
						|| args[0].equalsIgnoreCase("i")) {

			        PluginDescriptionFile pdfFile = this.getDescription();
			        player.sendMessage(ChatColor.GOLD + "[Eruption] " + ChatColor.GREEN + pdfFile.getDescription());
			        return true;


				} else if (args[0].equalsIgnoreCase("setspout")
						|| args[0].equalsIgnoreCase("ss")) {

			        // Only the world name and integer block coordinates are stored, so the spout
			        // is the corner of the player's block and not their exact position; saveData
			        // persists the entries immediately.
			        settings.getData().set("spout.world", player.getLocation().getWorld().getName());
					settings.getData().set("spout.x", player.getLocation()
							.getBlockX());
					settings.getData().set("spout.z", player.getLocation()
							.getBlockZ());
					settings.getData().set("spout.y", player.getLocation()
							.getBlockY() );
					settings.saveData();
					player.sendMessage(ChatColor.GOLD + "[Eruption] " + ChatColor.GREEN + "Spout set!");
					return true;

				} else {
					player.sendMessage(ChatColor.GRAY + "/eruption info");
					player.sendMessage(ChatColor.GRAY + "/eruption setspout");
					player.sendMessage(ChatColor.GRAY + "/eruption erupt 1/2/3/4/5");
				}
			} else if (args.length == 2) {

				// Returning false here makes Bukkit also show the command's usage text after the
				// message.
				if(settings.getData().getString("spout.world") == null){
					player.sendMessage(ChatColor.GOLD + "[Eruption] " + ChatColor.RED + "You must set the spout first!");
					return false;
				}

				final String sworld=settings.getData().getString("spout.world");

		        // getWorld gives null when the stored world is not loaded under that name, so this
		        // case gets the same message as a missing spout.
		        World sw = Bukkit.getServer().getWorld(sworld);
				if(sw == null){
					player.sendMessage(ChatColor.GOLD + "[Eruption] " + ChatColor.RED + "You must set the spout first!");
					return false;
				}

				// Read back as doubles from the stored integers; with the world present, a missing
				// key yields 0.
				final double sx = settings.getData().getDouble("spout.x");
				final double sy = settings.getData().getDouble("spout.y");
				final double sz = settings.getData().getDouble("spout.z");

				// The eruption starts two seconds (40 ticks) later on the server's thread, so the
				// server keeps running meanwhile.
				getServer().getScheduler().runTaskLater(this, new Runnable() {
				@Override
				public void run() {




				// args[1] is checked only when the task runs, 40 ticks later, so a level other
				// than 1 to 5 sends the usage list from inside the task after the command has
				// already returned true.
				if (args[1].equalsIgnoreCase("1")) {
					Bukkit.broadcastMessage(ChatColor.GOLD + "[Eruption] " + ChatColor.GREEN + "Level 1 volcano erupting!");
					// Level 1 is a power-2 explosion followed by 199 cobwebs.
					sw.createExplosion((new Location(sw, sx, sy, sz)), 2);
					// Starting at 1 with a strict bound, each of these loops runs one time fewer
					// than its bound, here 199.
					for(int i = 1; i< 200; i++ ){
	    				FallingBlock web = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.WEB, (byte)0);
	    				// Math.random() is in [0, 1), so x spans [-1, 2), y spans [-5, 6) and z
	    				// spans [-0.3, 1.3). For example, a draw of 0.5 on each axis gives x = -1
	    				// + 1.5 = 0.5, y = -5 + 5.5 = 0.5 and z = -0.3 + 0.8 = 0.5. Every block
	    				// spawned by any level uses these ranges, with each axis drawn separately.
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				web.setVelocity(new Vector(x,y,z));
					}

					settings.saveData();
					return;

				}else if (args[1].equalsIgnoreCase("2")){
					// Level 2 explodes before broadcasting, with power 5, then launches 799
					// obsidian blocks.
					sw.createExplosion((new Location(sw, sx, sy, sz)), 5);
					Bukkit.broadcastMessage(ChatColor.GOLD + "[Eruption] " + ChatColor.GREEN + "Level 2 volcano erupting!");
					for(int i = 1; i< 800; i++ ){
	    				final FallingBlock obsidian = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.OBSIDIAN, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				obsidian.setVelocity(new Vector(x,y,z));
					}

					settings.saveData();
					return;
				}else if (args[1].equalsIgnoreCase("3")){
					// Level 3 is a power-10 explosion and 1499 lava blocks.
					sw.createExplosion((new Location(sw, sx, sy, sz)), 10);
					Bukkit.broadcastMessage(ChatColor.GOLD + "[Eruption] " + ChatColor.GREEN + "Level 3 volcano erupting!");
					for(int i = 1; i< 1500; i++ ){
	    				final FallingBlock lava = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.LAVA, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				lava.setVelocity(new Vector(x,y,z));
					}

					settings.saveData();
					return;
				}else if (args[1].equalsIgnoreCase("4")){
					// Level 4 runs four waves in the same tick, alternating 499 lava blocks after
					// power-5 explosions with 499 obsidian blocks after power-2 explosions.
					sw.createExplosion((new Location(sw, sx, sy, sz)), 5);
					Bukkit.broadcastMessage(ChatColor.GOLD + "[Eruption] " + ChatColor.GREEN + "Level 4 volcano erupting!");
					for(int i = 1; i< 500; i++ ){
	    				final FallingBlock lava = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.LAVA, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				lava.setVelocity(new Vector(x,y,z));
					}
					sw.createExplosion((new Location(sw, sx, sy, sz)), 2);
					for(int i = 1; i< 500; i++ ){
	    				final FallingBlock obsidian = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.OBSIDIAN, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				obsidian.setVelocity(new Vector(x,y,z));
					}
					sw.createExplosion((new Location(sw, sx, sy, sz)), 5);
					for(int i = 1; i< 500; i++ ){
	    				final FallingBlock lava = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.LAVA, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				lava.setVelocity(new Vector(x,y,z));
					}
					sw.createExplosion((new Location(sw, sx, sy, sz)), 2);
					for(int i = 1; i< 500; i++ ){
	    				final FallingBlock obsidian = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.OBSIDIAN, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				obsidian.setVelocity(new Vector(x,y,z));
					}
					// The second pause waits on the scheduler too, here between the last
					// mixed wave and the final blast.
					getServer().getScheduler().runTaskLater(Eruption.this, new Runnable() {
					@Override
					public void run() {
					// The finale reuses the same captured spout world and coordinates: a power-15
					// explosion, 499 cobwebs, then a power-3 explosion.
					sw.createExplosion((new Location(sw, sx, sy, sz)), 15);
					for(int i = 1; i< 500; i++ ){
	    				final FallingBlock web = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.WEB, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				web.setVelocity(new Vector(x,y,z));
					}
					sw.createExplosion((new Location(sw, sx, sy, sz)), 3);
					}
					}, 20L);

					// Runs right after scheduling, so it happens before the finale.
					settings.saveData();
					return;
				}else if (args[1].equalsIgnoreCase("5")){
					// Level 5 alternates three times between 499 lava blocks after a power-5
					// explosion and 99 obsidian blocks after a power-10 explosion.
					sw.createExplosion((new Location(sw, sx, sy, sz)), 5);
					Bukkit.broadcastMessage(ChatColor.GOLD + "[Eruption] " + ChatColor.GREEN + "Level 5 volcano erupting!");
					for(int i = 1; i< 500; i++ ){
	    				final FallingBlock lava = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.LAVA, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				lava.setVelocity(new Vector(x,y,z));
					}
					sw.createExplosion((new Location(sw, sx, sy, sz)), 10);
					for(int i = 1; i< 100; i++ ){
	    				final FallingBlock obsidian = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.OBSIDIAN, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				obsidian.setVelocity(new Vector(x,y,z));
					}
					sw.createExplosion((new Location(sw, sx, sy, sz)), 5);
					for(int i = 1; i< 500; i++ ){
	    				final FallingBlock lava = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.LAVA, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				lava.setVelocity(new Vector(x,y,z));
					}
					sw.createExplosion((new Location(sw, sx, sy, sz)), 10);
					for(int i = 1; i< 100; i++ ){
	    				final FallingBlock obsidian = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.OBSIDIAN, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				obsidian.setVelocity(new Vector(x,y,z));
					}
					sw.createExplosion((new Location(sw, sx, sy, sz)), 5);
					for(int i = 1; i< 500; i++ ){
	    				final FallingBlock lava = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.LAVA, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				lava.setVelocity(new Vector(x,y,z));
					}
					sw.createExplosion((new Location(sw, sx, sy, sz)), 10);
					for(int i = 1; i< 100; i++ ){
	    				final FallingBlock obsidian = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.OBSIDIAN, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				obsidian.setVelocity(new Vector(x,y,z));
					}
					// The same finale as level 4 follows 20 ticks after the last obsidian wave.
					getServer().getScheduler().runTaskLater(Eruption.this, new Runnable() {
					@Override
					public void run() {
					sw.createExplosion((new Location(sw, sx, sy, sz)), 15);
					for(int i = 1; i< 500; i++ ){
	    				final FallingBlock web = sw.spawnFallingBlock(new Location(sw, sx, sy, sz), Material.WEB, (byte)0);
	    				final float x =-1 + (float)(Math.random() * ((1 - -1) + 1));
	    				final float y = -5 + (float)(Math.random() * ((5 - -5) + 1));
	    				final float z = -0.3F + (float)(Math.random() * 1.6);
	    				web.setVelocity(new Vector(x,y,z));
					}
					sw.createExplosion((new Location(sw, sx, sy, sz)), 3);
					}
					}, 20L);

					settings.saveData();
					return;




			}else{
				player.sendMessage(ChatColor.GRAY + "/eruption info");
				player.sendMessage(ChatColor.GRAY + "/eruption setspout");
				player.sendMessage(ChatColor.GRAY + "/eruption erupt 1/2/3/4/5");
			}
				}
				}, 40L);
				// Returns as soon as the task is scheduled; the eruption broadcasts go to every
				// online player when it runs.
				return true;
			} else{
				// Three or more arguments only get the usage list.
				player.sendMessage(ChatColor.GRAY + "/eruption info");
				player.sendMessage(ChatColor.GRAY + "/eruption setspout");
				player.sendMessage(ChatColor.GRAY + "/eruption erupt 1/2/3/4/5");
			}

		} else {
			// Non-operators get this message and then reach the final return false.
			player.sendMessage(ChatColor.GOLD + "[Eruption] " + ChatColor.RED + "You do not have permission to use this command!");
		}

		}


		// Reached after usage listings, a permission denial or an unhandled label; false lets
		// Bukkit print the command's usage as well.
		return false;

		}

}
