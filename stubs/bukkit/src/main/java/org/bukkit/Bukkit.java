// Stand-in for the Spigot 1.8.8 server: the static door to the one running server
package org.bukkit;

import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static List<Player> getOnlinePlayers() {
		return server.players;
	}

	// Every player who joined; none leaves here
	public static OfflinePlayer[] getOfflinePlayers() {
		return server.players.toArray(new OfflinePlayer[0]);
	}

	public static Player getPlayer(String name) {
		for (Player player : server.players) {
			// Whole names only; the server also takes a prefix.
			if (player.getName().equalsIgnoreCase(name))
				return player;
		}
		return null;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
}
