// Stand-in for the Spigot 1.8.8 server: one flat world, solid below the ground level and air above, with its entities
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;

public class World {
	public static final int GROUND = 64;
	public final Map<Block, Material> types = new HashMap<>();
	public final Map<Block, Byte> data = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	// Counted since the last look, not simulated
	public int effects, sounds, explosions, lightning;

	public Location getSpawnLocation() {
		return new Location(this, 0.5, GROUND, 0.5);
	}

	public Block getBlockAt(Location loc) {
		return new Block(this, loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}

	// Makes the entity of the class that fits the type
	public Entity spawnEntity(Location loc, EntityType type) {
		try {
			Entity entity = type.getEntityClass().getDeclaredConstructor().newInstance();
			entity.spawn(type, loc);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Ignores type and data, unlike Bukkit, which makes the block fall as that material
	 */
	public FallingBlock spawnFallingBlock(Location loc, Material type, byte data) {
		return (FallingBlock) spawnEntity(loc, EntityType.FALLING_BLOCK);
	}

	public void playEffect(Location loc, Effect effect, int data) {
		effects++;
	}

	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		sounds++;
	}

	public void createExplosion(Location loc, float power) {
		explosions++;
	}

	public void strikeLightning(Location loc) {
		lightning++;
	}
}
