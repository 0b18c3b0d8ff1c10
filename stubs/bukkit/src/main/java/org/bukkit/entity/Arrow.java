// Stand-in for the Spigot 1.8.8 server: an arrow
package org.bukkit.entity;

public class Arrow extends Projectile {
}
