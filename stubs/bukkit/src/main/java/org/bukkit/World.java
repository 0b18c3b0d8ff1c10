// Stand-in for the Spigot 1.8.8 server: one flat world, solid below the ground level and air above
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	public static final int GROUND = 64;
	public final Map<Block, Material> types = new HashMap<>();
	public final Map<Block, Byte> data = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();

	public Location getSpawnLocation() {
		return new Location(this, 0.5, GROUND, 0.5);
	}

	public Block getBlockAt(Location loc) {
		return new Block(this, loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}
}
