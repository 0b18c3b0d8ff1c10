/*
 * Drives the Give plug-in through a scripted Console. Each start makes a new server on the same
 * temporary folder and runs the given lines. The tests then check the config file, the players'
 * inventories and the messages the players and the console got.
 */
package org.ixlevel.MSWS.Give;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Give loaded from its plugin.yml by the stand-in's console, as the README starts it
public class GiveTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Console start(String... lines) throws Exception {
		Console console = new Console(folder.getRoot(), new File("target/classes"));
		console.run(lines);
		return console;
	}

	static String last(List<String> messages) {
		return messages.get(messages.size() - 1);
	}

	@Test
	public void enableWritesConfigOnlyWhenMissing() throws Exception {
		Console console = start();
		File config = new File(folder.getRoot(), "Give/config.yml");
		assertTrue(config.exists());
		// The last console line is the plug-in's enable message.
		assertEquals("[Give] \u00a7aSuccesfully Enabled!", last(console.server.console.messages));

		// After a restart the edited prefix is read, which shows that an existing config.yml is
		// kept.
		Files.write(config.toPath(), "Messages:\n  Prefix: edited\n".getBytes());
		start();
		assertEquals("edited", Main.plugin.config.getString("Messages.Prefix"));
	}

	@Test
	public void givesEnchantedItemAndTellsSender() throws Exception {
		// The arguments mix cases and aliases: "fire_aspect" has no level and gets 1, and
		// "Unbreaking" is matched whatever its case.
		start("join Steve", "op Steve", "join Alex", "Steve: /give Alex diamond_sword 2 sharpness:5 fire_aspect Unbreaking:3");
		ItemStack item = Bukkit.getPlayer("Alex").getInventory().getItem(0);
		assertEquals(Material.DIAMOND_SWORD, item.getType());
		assertEquals(2, item.getAmount());
		// The aliases come out under Bukkit's names, in the order they were given.
		assertEquals("{DAMAGE_ALL=5, FIRE_ASPECT=1, DURABILITY=3}", item.getEnchantments().toString());
		assertTrue(last(Bukkit.getPlayer("Steve").messages).contains("2 Diamond Sword"));
	}

	@Test
	public void onlyOpsAndGrantedPlayersMayGive() throws Exception {
		// Alex is neither an op nor granted give.use, so he gets the no-permission message and no
		// item; the "perm" line then grants it.
		Console console = start("join Alex", "Alex: /give Alex cake");
		Player alex = Bukkit.getPlayer("Alex");
		assertEquals("\u00a78[\u00a7bGive\u00a78] \u00a7cYou do not have permission to do that.", last(alex.messages));
		assertNull(alex.getInventory().getItem(0));

		console.run("perm Alex give.use", "Alex: /give Alex cake");
		assertNotNull(alex.getInventory().getItem(0));
	}

	@Test
	public void badInputGetsUsageOrItsOwnMessage() throws Exception {
		// Each bad line stops at its first bad argument and gives one message. "/give Steve" has
		// one argument and gets the usage.
		start("join Steve", "op Steve", "Steve: /give Steve", "Steve: /give Nobody bread", "Steve: /give Steve notanitem",
				"Steve: /give Steve bread many", "Steve: /give Steve bread 1 sharpness:x", "Steve: /give Steve bread 1 nosuch");
		List<String> messages = Bukkit.getPlayer("Steve").messages;
		assertEquals("/give <player> <item> [amount] [enchantment:level ...]", messages.get(0));
		assertTrue(messages.get(1).contains("No player named \u00a7eNobody"));
		assertTrue(messages.get(2).contains("no item named \u00a7enotanitem"));
		assertTrue(messages.get(3).contains("many \u00a7cis not an amount"));
		assertTrue(messages.get(4).contains("no enchantment \u00a7esharpness:x"));
		assertTrue(messages.get(5).contains("no enchantment \u00a7enosuch"));
		// Exactly six messages and an empty slot 0: no line gave anything, and no success message
		// was sent.
		assertEquals(6, messages.size());
		assertNull(Bukkit.getPlayer("Steve").getInventory().getItem(0));
	}

	@Test
	public void everyEnchantmentAliasNamesABukkitEnchantment() {
		MSG msg = new MSG();
		for (String alias : new String[] { "sharpness", "smite", "bane_of_arthropods", "arthropods", "spiderdamage",
				"respiration", "waterbreathing", "efficiency", "lure", "fortune", "looting", "protection", "prot",
				"blastprot", "blastprotection", "fireprot", "fireprotection", "projprot", "projectileprot",
				"projectileprotection", "feather", "featherfalling", "flame", "infinity", "infinite", "punch", "arrowkb",
				"power", "thorns", "luck", "depthstrider", "waterwalk", "knockback", "kb", "fire", "fire_aspect", "aqua",
				"waterworker", "aquaaffinity", "unbreaking", "silk", "SilkTouch" })
			assertNotNull(alias, Enchantment.getByName(msg.getEnchant(alias)));
		// A name that is no alias comes back upper-cased, so Bukkit's own names work directly and
		// an unknown name makes getByName return null.
		assertEquals("DAMAGE_ALL", msg.getEnchant("damage_all"));
		assertEquals("NO_SUCH", msg.getEnchant("no_such"));
	}
}
