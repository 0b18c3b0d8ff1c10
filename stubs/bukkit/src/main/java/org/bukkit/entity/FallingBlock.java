// Stand-in for the Spigot 1.8.8 server: a falling block
package org.bukkit.entity;

public class FallingBlock extends Entity {
	private boolean dropItem = true;

	public void setDropItem(boolean dropItem) {
		this.dropItem = dropItem;
	}
}
