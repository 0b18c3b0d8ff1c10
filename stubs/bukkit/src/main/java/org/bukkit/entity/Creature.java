// Stand-in for the Spigot 1.8.8 server: a mob that can target another
package org.bukkit.entity;

public class Creature extends LivingEntity {
	private LivingEntity target;

	public void setTarget(LivingEntity target) {
		this.target = target;
	}
}
