// Stand-in for the Spigot 1.8.8 server: an ender crystal
package org.bukkit.entity;

public class EnderCrystal extends Entity {
}
