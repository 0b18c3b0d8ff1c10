package org.ixlevel.MSWS.Animation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerManager {
	public void setInfo(Player player, String id, Object data) {
		// Creates the player's map on first write; every manager writes the one map in
		// Main.plugin.
		Main.plugin.playerInfo.computeIfAbsent(player, p -> new HashMap<>()).put(id, data);
	}

	// Null when nothing is stored under id
	public Object getInfo(Player player, String id) {
		Map<String, Object> info = Main.plugin.playerInfo.get(player);
		return info == null ? null : info.get(id);
	}

	public String getString(Player player, String id) {
		// Throws ClassCastException when something other than a String is stored under id.
		return (String) getInfo(player, id);
	}

	// Numbers stored as Integer are read back as double too.
	public double getDouble(Player player, String id) {
		// A missing id throws NullPointerException, so it must have been set.
		return ((Number) getInfo(player, id)).doubleValue();
	}

	// Turns the animation's blocks back to air, removes its entities and forgets all of the
	// player's info.
	@SuppressWarnings("unchecked")
	public void stopAnimation(Player player) {
		List<Block> setToAir = (List<Block>) getInfo(player, "setToAir");
		if (setToAir != null) {
			for (Block block : setToAir)
				block.setType(Material.AIR);
		}
		List<Entity> removeEntity = (List<Entity>) getInfo(player, "removeEntity");
		if (removeEntity != null) {
			for (Entity entity : removeEntity)
				entity.remove();
		}
		// Dropping the whole entry makes a second stop do nothing.
		Main.plugin.playerInfo.remove(player);
	}
}
