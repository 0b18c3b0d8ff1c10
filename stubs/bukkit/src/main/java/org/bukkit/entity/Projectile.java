// Stand-in for the Spigot 1.8.8 server: a projectile, with who shot it
package org.bukkit.entity;

public class Projectile extends Entity {
	private Entity shooter;

	public Entity getShooter() {
		return shooter;
	}

	public void setShooter(Entity shooter) {
		this.shooter = shooter;
	}
}
