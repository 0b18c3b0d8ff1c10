// Stand-in for the Spigot 1.8.8 server: an entity with health, equipment and potion effects, that can shoot
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	private double health = 20;
	private final EntityEquipment equipment = new EntityEquipment();
	private final List<PotionEffect> effects = new ArrayList<>();
	private int noDamageTicks;

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	public void setNoDamageTicks(int ticks) {
		noDamageTicks = ticks;
	}

	// Spawns the projectile at the eyes, moving the way this entity faces
	public <T extends Projectile> T launchProjectile(Class<T> type) {
		for (EntityType entityType : EntityType.values()) {
			if (entityType.getEntityClass() == type) {
				T projectile = type.cast(getWorld().spawnEntity(getEyeLocation(), entityType));
				projectile.setShooter(this);
				// Speed is 1 here; Bukkit uses each projectile's own launch speed
				projectile.setVelocity(getLocation().getDirection());
				return projectile;
			}
		}
		throw new IllegalArgumentException("Cannot launch " + type);
	}
}
