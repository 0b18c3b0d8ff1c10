// Stand-in for the Spigot 1.8.8 server: the entity types the plug-ins name, each with the class it spawns as
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND(ArmorStand.class), ARROW(Arrow.class), BLAZE(Blaze.class), CHICKEN(Chicken.class),
	CREEPER(Creeper.class), ENDER_CRYSTAL(EnderCrystal.class), FALLING_BLOCK(FallingBlock.class),
	FIREBALL(Fireball.class), FIREWORK(Firework.class), PRIMED_TNT(TNTPrimed.class), SKELETON(Skeleton.class),
	/**
	 * Snowball and wither spawn as plain classes here
	 */
	SMALL_FIREBALL(SmallFireball.class), SNOWBALL(Projectile.class), WITCH(Witch.class), WITHER(Creature.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}
}
