// Stand-in for the Spigot 1.8.8 server: a chicken
package org.bukkit.entity;

public class Chicken extends Creature {
}
