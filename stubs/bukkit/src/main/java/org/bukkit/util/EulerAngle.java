// Stand-in for the Spigot 1.8.8 server: an unchanging pose, in radians about x, y and z
package org.bukkit.util;

public class EulerAngle {
	private final double x, y, z;

	public EulerAngle(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public EulerAngle add(double x, double y, double z) {
		return new EulerAngle(this.x + x, this.y + y, this.z + z);
	}
}
