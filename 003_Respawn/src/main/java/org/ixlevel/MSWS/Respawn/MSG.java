/*
 * Turns &-prefixed colour codes into Minecraft formatting codes.
 */
package org.ixlevel.MSWS.Respawn;

import org.bukkit.ChatColor;

public class MSG {
	public String color(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
}
