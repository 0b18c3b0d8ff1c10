/*
 * Drives the countdown started in Events by polling Main.plugin.respawnTime once per server tick.
 * While a player's stored deadline is ahead, it sends title, subtitle and timing packets showing
 * the seconds left; once it has passed, it drops the player from the map, teleports them to the
 * world spawn or their Factions home, ends flight and shows them to every online player again.
 * Main.plugin must be set before construction, since it owns the task.
 */
package org.ixlevel.MSWS.Respawn;

import com.massivecraft.factions.entity.MPlayer;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Timer {

	MSG MSG = new MSG();

	@SuppressWarnings("deprecation")
	public Timer() {
		new BukkitRunnable() {
			public void run() {
				for (Player player : Main.plugin.respawnTime.keySet()) {
					if (System.currentTimeMillis() < Main.plugin.respawnTime.get(player)) {

						IChatBaseComponent chatTitle = ChatSerializer.a("{\"text\": \"" + MSG.color("&c&lYOU DIED!") + "\"}");
						// The division is done in double, so Math.round rounds to nearest: 4600 ms
						// left shows 5.
						IChatBaseComponent subTitle = ChatSerializer
								.a("{\"text\": \"" + MSG.color("Respawning in... &e" + Math.round(
										(Main.plugin.respawnTime.get(player) - System.currentTimeMillis()) / 1000))
										+ "\"}");
						PacketPlayOutTitle title = new PacketPlayOutTitle(EnumTitleAction.TITLE, chatTitle);
						PacketPlayOutTitle packetSub = new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, subTitle);
						// No fade-in, ten ticks shown and no fade-out; resending every tick keeps
						// the title up until the deadline.
						PacketPlayOutTitle length = new PacketPlayOutTitle(0, 10, 0);

						((CraftPlayer) player).getHandle().playerConnection.sendPacket(title);
						((CraftPlayer) player).getHandle().playerConnection.sendPacket(packetSub);
						((CraftPlayer) player).getHandle().playerConnection.sendPacket(length);
					} else {
						Location l = player.getWorld().getSpawnLocation();

						// With Factions installed, the faction home replaces the world spawn.
						if (Bukkit.getPluginManager().getPlugin("Factions") != null) {
							MPlayer mPlayer = MPlayer.get(player);
							l = mPlayer.getFaction().getHome().asBukkitLocation();
						}

						Main.plugin.respawnTime.remove(player);
						player.teleport(l);

						player.setFlying(false);
						player.setAllowFlight(false);

						for (Player online : Bukkit.getOnlinePlayers()) {
							online.showPlayer(player);
						}
					}
				}
			}
		}.runTaskTimer(Main.plugin, 0, 1);
	}

}
