// Stand-in for the Factions plug-in: a player as Factions sees him, each in a faction of his own
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class MPlayer {
	private static final Map<Player, MPlayer> PLAYERS = new HashMap<>();
	private final Faction faction = new Faction();

	public static MPlayer get(Player player) {
		return PLAYERS.computeIfAbsent(player, p -> new MPlayer());
	}

	public Faction getFaction() {
		return faction;
	}
}
