/*
 * Drives the Respawn plug-in through a scripted Console. It kills players, waits, and fires block,
 * item, projectile and damage events by hand. It then checks each dead player's position, flight,
 * visibility and title during the wait, the respawn deadline stored in Main.plugin.respawnTime,
 * and the place where the player comes back.
 */
package org.ixlevel.MSWS.Respawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.massivecraft.factions.entity.MPlayer;

// Respawn loaded from its plugin.yml by the stand-in's console, as the README starts it
public class RespawnTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Loads target/classes plus any extra jars, joins Steve and Alex, and moves Steve to 10.5, 64,
	 * 20.5, so a respawn at 0.5, 64, 0.5 can be told apart from where he died.
	 */
	Console start(File... others) throws Exception {
		File[] jars = new File[others.length + 1];
		jars[0] = new File("target/classes");
		System.arraycopy(others, 0, jars, 1, others.length);
		Console console = new Console(folder.getRoot(), jars);
		console.run("join Steve", "join Alex");
		Bukkit.getPlayer("Steve").teleport(new Location(console.server.world, 10.5, 64, 20.5));
		return console;
	}

	@Test
	public void deadPlayerWaitsHiddenAndFlyingThenRespawnsAtSpawn() throws Exception {
		Console console = start();
		Player steve = Bukkit.getPlayer("Steve"), alex = Bukkit.getPlayer("Alex");
		// With respawn.1, after 0.1 s Steve already has full health and is in survival. He flies
		// one block above where he died, hidden from Alex, and his title counts down from 1.
		console.run("perm Steve respawn.1", "kill Steve", "wait 0.1");
		assertEquals(20, steve.getHealth(), 0);
		assertEquals(GameMode.SURVIVAL, steve.getGameMode());
		assertEquals("10.50, 65.00, 20.50", steve.getLocation().toString());
		assertTrue(steve.isFlying());
		assertFalse(alex.canSee(steve));
		assertEquals("{TITLE=\u00a7c\u00a7lYOU DIED!, SUBTITLE=Respawning in... \u00a7e1}",
				((CraftPlayer) steve).getHandle().playerConnection.shown.toString());

		// After the second is up, he stands at 0.5, 64, 0.5, can't fly, and Alex can see him
		// again.
		console.run("wait 1");
		assertEquals("0.50, 64.00, 0.50", steve.getLocation().toString());
		assertFalse(steve.isFlying() || steve.getAllowFlight());
		assertTrue(alex.canSee(steve));
		assertTrue(console.server.errors.isEmpty());
	}

	@Test
	public void lowestRespawnPermissionWinsAndNoneOrZeroWaitFive() throws Exception {
		Console console = start();
		// Steve holds 7 and 3, and the lower one gives a 3 s wait. Alex's respawn.0 and Notch's
		// missing permission both give 5 s. Herobrine is never killed, so he has no entry.
		console.run("join Herobrine", "join Notch", "perm Steve respawn.7", "perm Steve respawn.3", "perm Alex respawn.0",
				"kill Steve", "kill Alex", "kill Notch");
		// now is read after the kills, so the deadlines are matched within 100 ms.
		double now = System.currentTimeMillis();
		assertEquals(now + 3000, Main.plugin.respawnTime.get(Bukkit.getPlayer("Steve")), 100);
		assertEquals(now + 5000, Main.plugin.respawnTime.get(Bukkit.getPlayer("Alex")), 100);
		assertEquals(now + 5000, Main.plugin.respawnTime.get(Bukkit.getPlayer("Notch")), 100);
		assertFalse(Main.plugin.respawnTime.containsKey(Bukkit.getPlayer("Herobrine")));
	}

	@Test
	public void waitingPlayerCanNeitherActNorBeAttacked() throws Exception {
		// Every action by the waiting Steve, and an attack on him, is cancelled. Alex placing a
		// block and an arrow with no shooter are allowed.
		start().run("kill Steve");
		Player steve = Bukkit.getPlayer("Steve"), alex = Bukkit.getPlayer("Alex");
		Arrow arrow = new Arrow();
		arrow.setShooter(steve);
		for (Event event : new Event[] { new BlockPlaceEvent(steve), new BlockBreakEvent(steve),
				new PlayerDropItemEvent(steve), new PlayerPickupItemEvent(steve), new ProjectileLaunchEvent(arrow),
				new EntityDamageByEntityEvent(steve, alex), new EntityDamageByEntityEvent(alex, steve) }) {
			Bukkit.getPluginManager().callEvent(event);
			assertTrue(event.getClass().getSimpleName(), event.isCancelled());
		}
		for (Event event : new Event[] { new BlockPlaceEvent(alex), new ProjectileLaunchEvent(new Arrow()) }) {
			Bukkit.getPluginManager().callEvent(event);
			assertFalse(event.getClass().getSimpleName(), event.isCancelled());
		}
	}

	@Test
	public void withFactionsRespawnsAtFactionHome() throws Exception {
		// Adds the Factions jar found on the test classpath. The faction home set where Steve
		// stands is then used instead of the spawn.
		Console console = start(new File(MPlayer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		Player steve = Bukkit.getPlayer("Steve");
		console.run("Steve: /f sethome", "perm Steve respawn.1", "kill Steve", "wait 1.1");
		assertEquals("10.50, 64.00, 20.50", steve.getLocation().toString());
		assertFalse(steve.isFlying());
	}
}
