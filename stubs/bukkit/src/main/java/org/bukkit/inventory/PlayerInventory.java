// Stand-in for the Spigot 1.8.8 server: a player's 36 slots and the one held
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[36];
	private int held;

	// Puts the item into the first empty slot
	public void addItem(ItemStack item) {
		// When full, the item is lost; Bukkit returns the leftovers.
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				items[i] = item;
				return;
			}
		}
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack getItemInHand() {
		return items[held];
	}

	public void setItemInHand(ItemStack item) {
		items[held] = item;
	}
}
