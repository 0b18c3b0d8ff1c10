// Stand-in for the Spigot 1.8.8 server: a creeper, powered or not
package org.bukkit.entity;

public class Creeper extends Creature {
	private boolean powered;

	public void setPowered(boolean powered) {
		this.powered = powered;
	}
}
