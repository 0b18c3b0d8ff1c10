// Stand-in for the Spigot 1.8.8 server: an entity in the world; it moves only when teleported
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	Location location;
	private EntityType type;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean dead;
	private String customName;
	private Entity passenger;

	// Called by the world when it spawns this entity
	public void spawn(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
		location.getWorld().entities.add(this);
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	/**
	 * Returns the stored vector, not a copy as Bukkit does
	 */
	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	// Without physics, on the ground means right above a solid block
	public boolean isOnGround() {
		return getLocation().subtract(0, 0.01, 0).getBlock().getType().isSolid();
	}

	public void remove() {
		dead = true;
		getWorld().entities.remove(this);
	}

	public boolean isDead() {
		return dead;
	}

	public void setFireTicks(int ticks) {
	}

	public void setPassenger(Entity passenger) {
		this.passenger = passenger;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setCustomNameVisible(boolean visible) {
	}
}
