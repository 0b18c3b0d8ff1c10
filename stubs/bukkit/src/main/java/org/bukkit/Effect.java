// Stand-in for the Spigot 1.8.8 server: the particle effects the plug-ins name
package org.bukkit;

public enum Effect {
	EXPLOSION_LARGE, FLAME, LAVADRIP, NOTE, POTION_SWIRL, SMALL_SMOKE, WATERDRIP, WITCH_MAGIC
}
