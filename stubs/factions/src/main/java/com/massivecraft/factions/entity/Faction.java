// Stand-in for the Factions plug-in: a faction, with its home (null until one is set)
package com.massivecraft.factions.entity;

import com.massivecraft.massivecore.ps.PS;

public class Faction {
	private PS home;

	public PS getHome() {
		return home;
	}

	public void setHome(PS home) {
		this.home = home;
	}
}
