// Stand-in for the Spigot 1.8.8 server: its console, one command a line from standard input
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.entity.Player;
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
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		console.server.pluginManager.disable();
	}

	public void run(String... lines) {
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

	void look(Player player) {
		server.print(player.getName() + " at " + player.getLocation());
		for (int i = 0; i < 36; i++) {
			ItemStack item = player.getInventory().getItem(i);
			if (item != null)
				server.print("  slot " + i + ": " + item);
		}
	}
}
