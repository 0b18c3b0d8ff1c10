// Stand-in for the Spigot 1.8.8 server: the game modes the plug-ins name
package org.bukkit;

public enum GameMode {
	SURVIVAL
}
