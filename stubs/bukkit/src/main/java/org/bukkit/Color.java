// Stand-in for the Spigot 1.8.8 server: a colour
package org.bukkit;

public class Color {
	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int rgb) {
		// Masks off higher bits, where Bukkit's Color throws.
		return new Color(rgb & 0xFFFFFF);
	}

}
