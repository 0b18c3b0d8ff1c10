// Stand-in for the Spigot 1.8.8 server: a player's connection, which shows him the title packets sent on it
package net.minecraft.server.v1_8_R3;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;

public class PlayerConnection {
	private final Player player;
	// The last title and subtitle the player was shown
	public final Map<EnumTitleAction, String> shown = new EnumMap<>(EnumTitleAction.class);

	public PlayerConnection(Player player) {
		this.player = player;
	}

	// Prints a title or subtitle when it changes; the times packet shows nothing
	public void sendPacket(PacketPlayOutTitle packet) {
		if (packet.text != null && !packet.text.equals(shown.put(packet.action, packet.text)))
			Bukkit.getServer().print("[" + packet.action.name().toLowerCase() + " to " + player.getName() + "] " + packet.text);
	}
}
