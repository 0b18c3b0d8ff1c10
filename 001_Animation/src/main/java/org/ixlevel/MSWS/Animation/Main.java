package org.ixlevel.MSWS.Animation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	static Main plugin;
	MSG MSG = new MSG();
	PlayerManager pManager = new PlayerManager();

	// Each player's animation info, shared by every PlayerManager
	Map<Player, Map<String, Object>> playerInfo = new HashMap<>();
	File configYml;
	FileConfiguration config;

	@Override
	public void onEnable() {
		plugin = this;
		configYml = new File(getDataFolder(), "config.yml");
		if (!configYml.exists()) {
			// Copied from the jar only when missing, so an edited config.yml is kept on the next
			// enable.
			saveResource("config.yml", true);
		}
		config = YamlConfiguration.loadConfiguration(configYml);

		new OnTick();
	}

	// /animation <name> [player]: a player sender without a target plays it on himself
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The console gives no player to fall back on, so without a target it gets the usage.
		if (args.length < 1 || (args.length < 2 && !(sender instanceof Player)))
			return false;

		Player target = args.length > 1 ? Bukkit.getPlayer(args[1]) : (Player) sender;
		if (target == null) {
			// Only a named target can be missing, so args[1] exists here.
			MSG.tell(sender, config.getString("Messages.UnknownPlayer").replace("%player%", args[1]));
			return true;
		}

		// Whatever the target plays is cleaned up first, so the new one starts on its first tick.
		pManager.stopAnimation(target);
		pManager.setInfo(target, "animation", args[0]);
		// Start time in ms, stored as a double; getDouble reads it back through Number.
		pManager.setInfo(target, "time", (double) System.currentTimeMillis());
		return true;
	}
}
