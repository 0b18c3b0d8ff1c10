// Stand-in for the Spigot 1.8.8 server: a small fireball
package org.bukkit.entity;

public class SmallFireball extends Fireball {
}
