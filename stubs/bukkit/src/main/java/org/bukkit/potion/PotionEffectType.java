// Stand-in for the Spigot 1.8.8 server: the potion effect types the plug-ins name
package org.bukkit.potion;

public class PotionEffectType {
	public static final PotionEffectType SLOW = new PotionEffectType();
}
