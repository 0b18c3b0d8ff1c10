/*
 * Runs /give. It checks the permission, then resolves the player, the item, the amount and each
 * enchantment:level in that order, stopping at the first bad argument with that argument's config
 * message. Otherwise it adds the item to the target's inventory and tells the sender. The
 * constructor registers the executor through Main.plugin, so the plug-in field must be set before
 * a Commands is built.
 */
package org.ixlevel.MSWS.Give;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor {
	MSG MSG = new MSG();

	public Commands() {
		Main.plugin.getCommand("give").setExecutor(this);
	}

	// /give <player> <item> [amount] [enchantment:level ...]
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!sender.hasPermission("give.use")) {
			MSG.noPerm(sender);
			return true;
		}
		// With fewer than two arguments it returns false, so Bukkit sends the command's usage.
		if (args.length < 2)
			return false;

		Player target = Bukkit.getPlayer(args[0]);
		if (target == null)
			return fail(sender, "UnknownPlayer", args[0]);
		Material mat = Material.matchMaterial(args[1]);
		if (mat == null)
			return fail(sender, "UnknownItem", args[1]);
		// The regex allows 1 to 999999999, which fits in an int, so parseInt below can't overflow;
		// "0", "-1" and "many" are rejected.
		if (args.length > 2 && !args[2].matches("[1-9]\\d{0,8}"))
			return fail(sender, "UnknownAmount", args[2]);

		ItemStack item = new ItemStack(mat, args.length > 2 ? Integer.parseInt(args[2]) : 1);
		for (int i = 3; i < args.length; i++) {
			// The level after the colon is 1 when left out.
			String[] ench = args[i].split(":");
			Enchantment enchant = Enchantment.getByName(MSG.getEnchant(ench[0]));
			// A level is 1 to 9 digits, so 0 passes. "a:b:c" has three parts and is rejected.
			// Enchantments added before a later bad argument are lost, since the method returns
			// before giving the item.
			if (enchant == null || ench.length > 2 || (ench.length == 2 && !ench[1].matches("\\d{1,9}")))
				return fail(sender, "UnknownEnchantment", args[i]);
			item.addUnsafeEnchantment(enchant, ench.length == 2 ? Integer.parseInt(ench[1]) : 1);
		}

		target.getInventory().addItem(item);
		MSG.tell(sender, Main.plugin.config.getString("Messages.Given").replace("%amount%", item.getAmount() + "")
				.replace("%item%", MSG.camelCase(mat.name())).replace("%player%", target.getName()));
		return true;
	}

	boolean fail(CommandSender sender, String message, String arg) {
		// It always returns true, so the usage is not sent on top of the message.
		MSG.tell(sender, Main.plugin.config.getString("Messages." + message).replace("%arg%", arg));
		return true;
	}
}
