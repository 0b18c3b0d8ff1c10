// Stand-in for the Spigot 1.8.8 server: its players, plug-ins, commands, ticks and the one flat world
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
	public final World world = new World();
	public final ConsoleCommandSender console = new ConsoleCommandSender();
	public final PluginManager pluginManager;
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public final List<RuntimeException> errors = new ArrayList<>();
	final List<Player> players = new ArrayList<>();
	private long tick;

	public Server(File pluginsFolder) {
		Bukkit.server = this;
		pluginManager = new PluginManager(pluginsFolder);
	}

	public Player join(String name) {
		Player player = new CraftPlayer(name, world.getSpawnLocation());
		players.add(player);
		return player;
	}

	public long getTick() {
		return tick;
	}

	public void tick() {
		tick++;
		for (BukkitRunnable task : new ArrayList<>(tasks))
			task.tick(tick);
	}

	// Ticks at 20 a second, each 50 ms of real time, as the plug-ins time themselves by the clock
	public void waitSeconds(double seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 20; i++) {
			Thread.sleep(50);
			tick();
		}
	}

	// Runs a command line, as typed by sender without its slash
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	// Prints to the console without colour codes
	public void print(String line) {
		System.out.println(line.replaceAll("\u00a7.", ""));
	}
}
