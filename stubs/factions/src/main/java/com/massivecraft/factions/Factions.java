// Stand-in for the Factions plug-in: /f sethome sets the home of the player's faction where he stands
package com.massivecraft.factions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.massivecraft.factions.entity.MPlayer;
import com.massivecraft.massivecore.ps.PS;

public class Factions extends JavaPlugin {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only sethome is handled; other subcommands give false.
		if (!(sender instanceof Player) || args.length != 1 || !args[0].equalsIgnoreCase("sethome"))
			return false;
		Player player = (Player) sender;
		MPlayer.get(player).getFaction().setHome(new PS(player.getLocation()));
		player.sendMessage("Faction home set.");
		return true;
	}
}
