// Stand-in for the Spigot 1.8.8 server: a blaze
package org.bukkit.entity;

public class Blaze extends Creature {
}
