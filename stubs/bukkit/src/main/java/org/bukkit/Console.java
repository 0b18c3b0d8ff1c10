// Stand-in for the Spigot 1.8.8 server: its console, one command a line from standard input
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class Console {
	public final Server server;

	public Console(File pluginsFolder, File... jars) throws Exception {
		server = new Server(pluginsFolder);
		server.pluginManager.load(jars);
	}

	// Arguments: the plug-in jars to load; plug-ins keep their data in plugins/
	public static void main(String[] args) throws Exception {
		File[] jars = new File[args.length];
		for (int i = 0; i < args.length; i++)
			jars[i] = new File(args[i]);
		Console console = new Console(new File("plugins"), jars);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			System.out.println("> " + line);
			try {
				console.run(line);
			} catch (RuntimeException | InterruptedException e) {
				System.out.println("Error: " + e);
			}
		}
		console.server.pluginManager.disable();
	}

	public void run(String... lines) throws InterruptedException {
		for (String line : lines) {
			String[] words = line.trim().split(" +");
			if (words[0].endsWith(":") && words.length > 1 && words[1].startsWith("/")) {
				server.dispatch(player(words[0].substring(0, words[0].length() - 1)),
						line.substring(line.indexOf('/') + 1));
				continue;
			}
			switch (words[0]) {
			case "join":
				server.join(words[1]);
				break;
			case "op":
				player(words[1]).setOp(true);
				break;
			case "perm":
				player(words[1]).permissions.add(words[2]);
				break;
			case "wait":
				server.waitSeconds(Double.parseDouble(words[1]));
				break;
			case "kill":
				player(words[1]).setHealth(0);
				server.pluginManager.callEvent(new PlayerDeathEvent(player(words[1])));
				break;
			case "place":
				fire(words[0], new BlockPlaceEvent(player(words[1])));
				break;
			case "break":
				fire(words[0], new BlockBreakEvent(player(words[1])));
				break;
			case "drop":
				fire(words[0], new PlayerDropItemEvent(player(words[1])));
				break;
			case "pickup":
				fire(words[0], new PlayerPickupItemEvent(player(words[1])));
				break;
			case "shoot":
				Arrow arrow = new Arrow();
				arrow.setShooter(player(words[1]));
				fire(words[0], new ProjectileLaunchEvent(arrow));
				break;
			case "attack":
				fire(words[0], new EntityDamageByEntityEvent(player(words[1]), player(words[2])));
				break;
			case "look":
				look(player(words[1]));
				break;
			case "":
				break;
			default:
				server.dispatch(server.console, line);
			}
		}
	}

	Player player(String name) {
		Player player = Bukkit.getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException("no player " + name);
		return player;
	}

	void fire(String verb, Event event) {
		server.pluginManager.callEvent(event);
		server.print(verb + (event.isCancelled() ? ": cancelled" : ": allowed"));
	}

	void look(Player player) {
		List<String> hiddenFrom = new ArrayList<>();
		for (Player other : Bukkit.getOnlinePlayers()) {
			if (!other.canSee(player))
				hiddenFrom.add(other.getName());
		}
		server.print(player.getName() + " at " + player.getLocation() + ", health " + player.getHealth() + ", "
				+ player.getGameMode() + (player.isFlying() ? ", flying" : "") + ", hidden from " + hiddenFrom + ", title "
				+ ((CraftPlayer) player).getHandle().playerConnection.shown.values());
		for (int i = 0; i < 36; i++) {
			ItemStack item = player.getInventory().getItem(i);
			if (item != null)
				server.print("  slot " + i + ": " + item);
		}
		World world = server.world;
		Map<Material, Integer> blocks = new TreeMap<>();
		for (Map.Entry<Block, Material> block : world.types.entrySet()) {
			if (block.getValue() != block.getKey().getGround())
				blocks.merge(block.getValue(), 1, Integer::sum);
		}
		Map<EntityType, Integer> entities = new TreeMap<>();
		List<String> names = new ArrayList<>();
		for (Entity entity : world.entities) {
			entities.merge(entity.getType(), 1, Integer::sum);
			if (entity.getCustomName() != null)
				names.add(entity.getCustomName());
		}
		server.print("  world: blocks " + blocks + ", entities " + entities + (names.isEmpty() ? "" : " named " + names));
		server.print("  since the last look: effects " + world.effects + ", sounds " + world.sounds + ", explosions "
				+ world.explosions + ", lightning " + world.lightning);
		world.effects = world.sounds = world.explosions = world.lightning = 0;
	}
}
