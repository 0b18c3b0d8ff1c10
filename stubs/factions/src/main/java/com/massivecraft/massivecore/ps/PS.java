// Stand-in for the Factions plug-in: a stored position
package com.massivecraft.massivecore.ps;

import org.bukkit.Location;

public class PS {
	private final Location location;

	public PS(Location location) {
		this.location = location.clone();
	}

	public Location asBukkitLocation() {
		return location.clone();
	}
}
