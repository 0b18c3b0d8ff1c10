// Stand-in for the Spigot 1.8.8 server: a fireball
package org.bukkit.entity;

public class Fireball extends Projectile {
	private boolean bounce;

	public void setBounce(boolean bounce) {
		this.bounce = bounce;
	}
}
