package org.ixlevel.MSWS.Respawn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	static Main plugin;

	// Each waiting player's respawn deadline in ms. Timer removes entries while it walks the keys,
	// which this map allows.
	Map<Player, Double> respawnTime = new ConcurrentHashMap<>();

	@Override
	public void onEnable() {
		// Set before Events and Timer are built, so they can reach the map through Main.plugin.
		plugin = this;
		Bukkit.getPluginManager().registerEvents(new Events(), this);
		new Timer();
	}
}
