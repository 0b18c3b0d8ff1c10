// Stand-in for the Spigot 1.8.8 server: what a mob holds and wears
package org.bukkit.inventory;

public class EntityEquipment {
	private ItemStack itemInHand, helmet, chestplate, leggings, boots;
	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public void setHelmet(ItemStack item) {
		helmet = item;
	}

	public void setChestplate(ItemStack item) {
		chestplate = item;
	}

	public void setLeggings(ItemStack item) {
		leggings = item;
	}

	public void setBoots(ItemStack item) {
		boots = item;
	}
}
