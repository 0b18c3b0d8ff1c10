// Stand-in for the Spigot 1.8.8 server: the enchantments, found by their Bukkit 1.8 names
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
	private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

	static {
		for (String name : new String[] { "PROTECTION_ENVIRONMENTAL", "PROTECTION_FIRE", "PROTECTION_FALL",
				"PROTECTION_EXPLOSIONS", "PROTECTION_PROJECTILE", "OXYGEN", "WATER_WORKER", "THORNS", "DEPTH_STRIDER",
				"DAMAGE_ALL", "DAMAGE_UNDEAD", "DAMAGE_ARTHROPODS", "KNOCKBACK", "FIRE_ASPECT", "LOOT_BONUS_MOBS",
				"DIG_SPEED", "SILK_TOUCH", "DURABILITY", "LOOT_BONUS_BLOCKS", "ARROW_DAMAGE", "ARROW_KNOCKBACK",
				"ARROW_FIRE", "ARROW_INFINITE", "LUCK", "LURE" })
			BY_NAME.put(name, new Enchantment(name));
	}

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static Enchantment getByName(String name) {
		return BY_NAME.get(name);
	}

	/**
	 * Gives the bare name, where Bukkit's toString reads Enchantment[id, name].
	 */
	@Override
	public String toString() {
		return name;
	}
}
