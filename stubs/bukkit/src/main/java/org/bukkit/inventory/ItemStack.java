// Stand-in for the Spigot 1.8.8 server: a stack of items, with its enchantments
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Returns the live map itself, whereas Bukkit returns an immutable copy of the enchantments.
	 */
	public Map<Enchantment, Integer> getEnchantments() {
		return enchantments;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	@Override
	public String toString() {
		return amount + " " + type + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
