// Stand-in for the Spigot 1.8.8 server: the sounds the plug-ins name
package org.bukkit;

public enum Sound {
	DIG_GRASS, DIG_GRAVEL, DIG_SAND, DIG_SNOW, DIG_STONE, DIG_WOOD, DIG_WOOL, EAT, FIZZ, GHAST_FIREBALL, GLASS, NOTE_PLING
}
