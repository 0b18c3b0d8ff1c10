// Stand-in for the Spigot 1.8.8 server: a lit TNT
package org.bukkit.entity;

public class TNTPrimed extends Entity {
}
