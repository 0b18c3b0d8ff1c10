// Stand-in for the Spigot 1.8.8 server: a task the server runs on its ticks
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long next;
	private long period;

	/**
	 * No already-scheduled check here; Bukkit throws IllegalStateException.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.period = period;
		next = Bukkit.getServer().getTick() + delay;
		Bukkit.getServer().tasks.add(this);
	}

	// Runs when due; a throw is reported and the task keeps running, as on a server
	public void tick(long now) {
		if (now < next)
			return;
		next = now + period;
		try {
			run();
		} catch (RuntimeException e) {
			Bukkit.getServer().errors.add(e);
			Bukkit.getServer().print("Task threw " + e + " at " + e.getStackTrace()[0]);
		}
	}
}
