package org.ixlevel.MSWS.Animation;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MSG {
	public void tell(CommandSender sender, String msg) {
		// The prefix goes in before colour codes are translated, so &-codes inside Messages.Prefix
		// are coloured too.
		sender.sendMessage(color(msg.replace("%prefix%", Main.plugin.config.getString("Messages.Prefix"))));
	}

	// Sends msg to every online player who has the permission; ops have every one.
	public void tell(String permission, String msg) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.hasPermission(permission))
				tell(player, msg);
		}
	}

	public String color(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
}
