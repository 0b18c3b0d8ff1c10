// Stand-in for the Spigot 1.8.8 server: the server's own class of every player
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	public CraftPlayer(String name, Location location) {
		super(name, location);
	}
}
