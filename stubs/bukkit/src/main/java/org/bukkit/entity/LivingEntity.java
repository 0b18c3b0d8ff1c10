// Stand-in for the Spigot 1.8.8 server: an entity with health
package org.bukkit.entity;

public class LivingEntity extends Entity {
	private double health = 20;

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}
}
