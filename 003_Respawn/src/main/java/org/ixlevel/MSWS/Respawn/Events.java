/*
 * Puts a dying player into a timed ghost state and blocks their interactions until it ends.
 * onDeath stores a respawn deadline in the shared Main.plugin.respawnTime map, restores health,
 * lifts them one block, lets them fly and hides them from every online player; Timer later reads
 * the same map to count down and release them. Every other handler cancels its event while the
 * acting player is a key in that map.
 */
package org.ixlevel.MSWS.Respawn;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class Events implements Listener {

	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		Player player = event.getEntity();

		if (player == null) {
			return;
		}
		int time = 0;

		// The lowest matching respawn.<seconds> permission wins
		for (int i = 100; i >= 0; i--) {
			if (player.hasPermission("respawn." + i)) {
				// Smaller i values come later and overwrite, so holding respawn.30 and respawn.10
				// gives 10.
				time = i;
			}
		}
		
		// Zero means no permission matched, or only respawn.0 did; both fall back to five seconds.
		if(time == 0) time = 5;

		// Stores an absolute deadline in epoch milliseconds, e.g. time 10 gives now plus 10000,
		// which Timer compares with the clock each tick.
		Main.plugin.respawnTime.put(player, (double) (System.currentTimeMillis() + (time * 1000)));
		player.setHealth(20);
		player.setGameMode(GameMode.SURVIVAL);
		player.teleport(player.getLocation().add(0, 1, 0));
		player.setAllowFlight(true);
		player.setFlying(true);

		for (Player online : Bukkit.getOnlinePlayers()) {
			online.hidePlayer(player);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent event) {
		if (Main.plugin.respawnTime.containsKey(event.getPlayer())) {			
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		if (Main.plugin.respawnTime.containsKey(event.getPlayer())) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		if (Main.plugin.respawnTime.containsKey(event.getPlayer())) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onThrow(ProjectileLaunchEvent event) {
		if (event.getEntity().getShooter() == null) {
			return;
		}
		// Only a Player shooter can be a key in the map.
		if (!(event.getEntity().getShooter() instanceof Player)) {
			return;
		}
		if (Main.plugin.respawnTime.containsKey(event.getEntity().getShooter())) {			
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent event) {
		if (Main.plugin.respawnTime.containsKey(event.getPlayer())) {			
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event) {
		// Cancels when either side is waiting to respawn, so they can neither deal nor take
		// damage.
		if (Main.plugin.respawnTime.containsKey(event.getDamager())) {		
			event.setCancelled(true);
		} else if (Main.plugin.respawnTime.containsKey(event.getEntity())) {
			event.setCancelled(true);
		}
	}

}
