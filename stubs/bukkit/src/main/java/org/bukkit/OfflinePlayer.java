// Stand-in for the Spigot 1.8.8 server: a player who has joined at some time
package org.bukkit;

public interface OfflinePlayer {
	String getName();
}
