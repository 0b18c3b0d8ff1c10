/*
 * Formats and sends messages for the plugin: tell replaces %prefix% with the configured
 * Messages.Prefix value, translates '&' colour codes and sends the result, and noPerm and log both
 * go through it. It also turns underscore names into spaced, capitalised words and maps
 * enchantment aliases to constant-style names. Since prefix and noPerm read Main.plugin.config,
 * they need Main.onEnable to have loaded the config first.
 */
package org.ixlevel.MSWS.Give;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class MSG {
	public void tell(CommandSender sender, String msg) {
		// A null message is skipped without sending, so a missing message key just produces no
		// output.
		if (msg != null)
			sender.sendMessage(color(msg.replace("%prefix%", prefix())));
	}

	public String prefix() {
		return Main.plugin.config.getString("Messages.Prefix");
	}

	public String color(String msg) {
		if (msg == null)
			return null;

		return ChatColor.translateAlternateColorCodes('&', msg);
	}

	public void noPerm(CommandSender sender) {
		tell(sender, Main.plugin.config.getString("Messages.NoPermission"));
	}

	public String camelCase(String string) {
		// Starting prevChar as a space upper-cases the first character, e.g. "DIAMOND_SWORD" gives
		// "Diamond_Sword", then "Diamond Sword".
		String prevChar = " ";
		String res = "";
		for (int i = 0; i < string.length(); i++) {
			if (i > 0)
				prevChar = String.valueOf(string.charAt(i - 1));
			// Any non-letter before a character, such as a digit or underscore, starts a new word,
			// so that character is upper-cased.
			if (!prevChar.matches("[a-zA-Z]")) {
				res += String.valueOf(string.charAt(i)).toUpperCase();
			} else {
				res += String.valueOf(string.charAt(i)).toLowerCase();
			}
		}
		// Underscores are replaced only after casing, so they still act as word breaks in the
		// loop.
		return res.replace("_", " ");
	}

	public void log(String msg) {
		// Tags console output with the data folder's name in brackets before the usual prefix and
		// colour handling.
		tell(Bukkit.getConsoleSender(), "[" + Main.plugin.getDataFolder().getName() + "] " + msg);
	}

	// Maps a user-friendly enchantment alias to its internal name; unknown names are upper-cased
	public String getEnchant(String name) {
		// Lower-casing and dropping underscores lets "Fire_Aspect" and "fireaspect" reach the same
		// case.
		switch (name.toLowerCase().replace("_", "")) {
		case "sharpness":
			return "DAMAGE_ALL";
		case "smite":
			return "DAMAGE_UNDEAD";
		case "baneofarthropods":
		case "arthropods":
		case "spiderdamage":
			return "DAMAGE_ARTHROPODS";
		case "respiration":
		case "waterbreathing":
			return "OXYGEN";
		case "efficiency":
			return "DIG_SPEED";
		case "lure":
			return "LURE";
		case "fortune":
			return "LOOT_BONUS_BLOCKS";
		case "looting":
			return "LOOT_BONUS_MOBS";
		case "protection":
		case "prot":
			return "PROTECTION_ENVIRONMENTAL";
		case "blastprot":
		case "blastprotection":
			return "PROTECTION_EXPLOSIONS";
		case "fireprot":
		case "fireprotection":
			return "PROTECTION_FIRE";
		case "projprot":
		case "projectileprot":
		case "projectileprotection":
			return "PROTECTION_PROJECTILE";
		case "feather":
		case "featherfalling":
			return "PROTECTION_FALL";
		case "flame":
			return "ARROW_FIRE";
		case "infinity":
		case "infinite":
			return "ARROW_INFINITE";
		case "punch":
		case "arrowkb":
			return "ARROW_KNOCKBACK";
		case "power":
			return "ARROW_DAMAGE";
		case "thorns":
			return "THORNS";
		case "luck":
			return "LUCK";
		case "depthstrider":
		case "waterwalk":
			return "DEPTH_STRIDER";
		case "knockback":
		case "kb":
			return "KNOCKBACK";
		case "fire":
		case "fireaspect":
			return "FIRE_ASPECT";
		case "aqua":
		case "waterworker":
		case "aquaaffinity":
			return "WATER_WORKER";
		case "unbreaking":
			return "DURABILITY";
		case "silk":
		case "silktouch":
			return "SILK_TOUCH";
		}
		// An unmatched name is returned upper-cased with its underscores kept, e.g. "mending"
		// becomes "MENDING".
		return name.toUpperCase();
	}
}
