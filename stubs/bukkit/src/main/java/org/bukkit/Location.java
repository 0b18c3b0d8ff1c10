// Stand-in for the Spigot 1.8.8 server: a place in a world, with a facing
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

/**
 * Has no equals or hashCode, unlike Bukkit, so two locations at one place are unequal.
 */
public class Location {
	private final World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public Block getBlock() {
		return world.getBlockAt(this);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	// The unit vector this location faces: yaw 0 faces +z, pitch 90 straight down
	public Vector getDirection() {
		double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
		return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	// Turns this location to face along the vector, and returns it
	public Location setDirection(Vector vector) {
		double flat = Math.sqrt(vector.getX() * vector.getX() + vector.getZ() * vector.getZ());
		if (flat == 0) {
			pitch = vector.getY() > 0 ? -90 : 90;
			return this;
		}
		// Gives yaw from -180 to 180, where Bukkit wraps it into 0 to 360.
		yaw = (float) Math.toDegrees(Math.atan2(-vector.getX(), vector.getZ()));
		pitch = (float) Math.toDegrees(Math.atan(-vector.getY() / flat));
		return this;
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	@Override
	public String toString() {
		// Bukkit also prints the world and facing here.
		return String.format("%.2f, %.2f, %.2f", x, y, z);
	}
}
