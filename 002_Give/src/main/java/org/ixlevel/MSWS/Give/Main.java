/*
 * Plugin entry point: onEnable sets the static instance, copies the bundled config.yml if none
 * exists, loads it into config for MSG, then logs startup.
 */
package org.ixlevel.MSWS.Give;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	static Main plugin;
	MSG MSG = new MSG();

	Commands command;
	File configYml;
	FileConfiguration config;

	@Override
	public void onEnable() {
		plugin = this;
		configYml = new File(getDataFolder(), "config.yml");
		if (!configYml.exists()) {
			saveResource("config.yml", true);
		}
		config = YamlConfiguration.loadConfiguration(configYml);
		
		command = new Commands();
		// This must come after plugin and config are set, because log reads the prefix through
		// them.
		MSG.log("&aSuccesfully Enabled!");
	}

	@Override
	public void onDisable() {
		plugin = null;
	}

}
