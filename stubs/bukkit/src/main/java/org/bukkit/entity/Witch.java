// Stand-in for the Spigot 1.8.8 server: a witch
package org.bukkit.entity;

public class Witch extends Creature {
}
