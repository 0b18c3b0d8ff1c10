// Stand-in for the Spigot 1.8.8 server: a block, equal to any other at the same place
package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getY() {
		return y;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	// What the flat world holds here when nothing was set
	public Material getGround() {
		return y < World.GROUND ? Material.GRASS : Material.AIR;
	}

	public Material getType() {
		return world.types.getOrDefault(this, getGround());
	}

	public void setType(Material type) {
		world.types.put(this, type);
		world.data.remove(this);
	}

	public byte getData() {
		return world.data.getOrDefault(this, (byte) 0);
	}

	public void setData(byte data) {
		world.data.put(this, data);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Block && ((Block) other).world == world && ((Block) other).x == x && ((Block) other).y == y
				&& ((Block) other).z == z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(x, y, z);
	}

	@Override
	public String toString() {
		// Prints only the coordinates, where the server's block also names its chunk, type and
		// data.
		return x + ", " + y + ", " + z;
	}
}
