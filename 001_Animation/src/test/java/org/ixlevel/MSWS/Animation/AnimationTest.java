/*
 * Drives the Animation plug-in through a scripted Console. Each test starts a fresh server whose
 * plug-in data lives in a temporary folder, feeds it lines such as join, op, player commands and
 * wait, and then checks state. It checks the shared playerInfo map of Main.plugin, the messages
 * players got, and the blocks and entities of the world. Main.plugin is static, so after every
 * start it points at the plug-in loaded last. age rewrites a player's stored start time so that an
 * animation can be pushed forward without real waiting.
 */
package org.ixlevel.MSWS.Animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Animation loaded from its plugin.yml by the stand-in's console, as the README starts it
public class AnimationTest {
	/**
	 * Each animation runs for its own player P<i>, placed at x = i*100; for example, index 5,
	 * "meteor", runs at x 500.5, so the animations don't touch each other's blocks.
	 */
	static final String[] ANIMATIONS = { "scaffold", "skeletonmelee", "solotnt", "swagtext", "iceman", "meteor",
			"cactustorture", "tnttrap", "rainbowwave", "tntchaos", "seismicslam", "skeletonbrigade", "wither",
			"stonetowers", "firewall", "firework", "magicwall", "slimetrampoline", "anvilfall", "blockwalls", "blockrain",
			"lightning", "lavatrap", "watertrap", "birthday", "noteblock", "blazefire", "arrowhell", "tree", "colorcage",
			"chickenchaos", "foodfest", "rocket", "creeperexplode", "creeperspin", "swordkill", "creeperfall",
			"witchattack", "smokecage", "credits" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Every call builds a new server on the same temporary folder, so a second start in one test
	 * reloads the config.yml that the first one wrote.
	 */
	Console start(String... lines) throws Exception {
		Console console = new Console(folder.getRoot(), new File("target/classes"));
		console.run(lines);
		return console;
	}

	static Player player(String name) {
		return Bukkit.getPlayer(name);
	}

	// Moves the start of the player's animation back, as if that much time had passed
	static void age(String name, double ms) {
		// "time" holds the start in ms as a double; ms 45000 makes the animation look 45 seconds
		// old on the next tick.
		Main.plugin.pManager.setInfo(player(name), "time", System.currentTimeMillis() - ms);
	}

	/**
	 * Gives the custom names in the order of world.entities, with null for an entity that has
	 * none.
	 */
	static List<String> names(World world) {
		List<String> names = new ArrayList<>();
		for (Entity entity : world.entities)
			names.add(entity.getCustomName());
		return names;
	}

	@Test
	public void enableWritesConfigWhenMissingAndRunsTheLoop() throws Exception {
		Console console = start("join Steve", "Steve: /animation cactustorture");
		File config = new File(folder.getRoot(), "Animation/config.yml");
		// The config.yml copied on first enable holds four credit lines.
		assertEquals(4, Main.plugin.config.getStringList("EnabledAnimations.Credits.Credits").size());
		console.server.tick();
		// One tick already puts cactus under Steve, which shows that the tick loop started in
		// onEnable runs.
		assertEquals(Material.CACTUS, player("Steve").getLocation().subtract(0, 1, 0).getBlock().getType());

		// Starting again after overwriting the file shows that onEnable loads an existing
		// config.yml and doesn't copy the default over it.
		Files.write(config.toPath(), "EnabledAnimations:\n  Credits:\n    Credits: [edited]\n".getBytes());
		start();
		assertEquals(Arrays.asList("edited"), Main.plugin.config.getStringList("EnabledAnimations.Credits.Credits"));
	}

	@Test
	public void commandTargetsAPlayerAndStopsWhatHePlays() throws Exception {
		// "/animation" with no argument makes onCommand return false, so the usage is sent; the
		// console without a target gets the usage too, since it is not a Player; and "Nobody" gets
		// the UnknownPlayer message with %player% filled in.
		Console console = start("join Steve", "Steve: /animation", "animation iceman", "Steve: /animation iceman Nobody");
		List<String> messages = player("Steve").messages;
		assertEquals("/animation <name> [player]", messages.get(0));
		assertTrue(messages.get(1).endsWith("No player named \u00a7eNobody \u00a7cis online."));
		assertEquals("/animation <name> [player]", console.server.console.messages.get(0));

		console.run("Steve: /animation cactustorture", "wait 0.05");
		Block cactus = player("Steve").getLocation().subtract(0, 1, 0).getBlock();
		assertEquals(Material.CACTUS, cactus.getType());
		// Starting a new animation first runs stopAnimation, so the cactus turns back to air and
		// setToAir is dropped while the new name is stored.
		console.run("animation iceman Steve");
		assertEquals(Material.AIR, cactus.getType());
		assertEquals("iceman", Main.plugin.pManager.getString(player("Steve"), "animation"));
		assertNull(Main.plugin.pManager.getInfo(player("Steve"), "setToAir"));
	}

	@Test
	public void everyAnimationRunsToItsStopAndCleansUp() throws Exception {
		// Watcher is an op, so any "Defective Animation" warning would reach him; his empty
		// messages at the end show that none was sent.
		Console console = start("join Watcher", "op Watcher");
		World world = console.server.world;
		for (int i = 0; i < ANIMATIONS.length; i++) {
			console.run("join P" + i);
			player("P" + i).teleport(new Location(world, i * 100 + 0.5, World.GROUND, 0.5));
			console.run("animation " + ANIMATIONS[i] + " P" + i);
		}
		// Long enough for the four credit lines; the others are carried past their stop.
		console.run("wait 6.5");
		// Players whose info still remains are aged 45 seconds, which is past every animation's
		// own stop but under the 50-second cap.
		for (int i = 0; i < ANIMATIONS.length; i++) {
			if (Main.plugin.playerInfo.containsKey(player("P" + i)))
				age("P" + i, 45000);
		}
		console.server.tick();

		// iceman stores its lists again after its stop; /animation clears them before the next one.
		for (Map<String, Object> info : Main.plugin.playerInfo.values())
			assertNull(info.get("animation"));
		assertEquals("[]", console.server.errors.toString());
		assertEquals("[]", player("Watcher").messages.toString());
		// Each block the world recorded must be back to its ground type.
		for (Map.Entry<Block, Material> block : world.types.entrySet())
			assertEquals(block.getKey().toString(), block.getKey().getGround(), block.getValue());
		// Only fireworks and blaze fireballs are never the animation's own to remove.
		for (Entity entity : world.entities)
			assertTrue(entity.getType().toString(), entity instanceof Firework || entity instanceof SmallFireball);
	}

	@Test
	public void unknownAnimationWarnsOnlyOpsAndStops() throws Exception {
		// Steve is an op and gets the warning about the unknown name; Alex sent the command but
		// has no permission, so he gets nothing, and the player's info is cleared.
		Console console = start("join Steve", "op Steve", "join Alex", "Alex: /animation nosuchthing");
		console.server.tick();
		assertEquals(1, player("Steve").messages.size());
		assertTrue(player("Steve").messages.get(0).contains("Defective Animation: nosuchthing"));
		assertEquals(0, player("Alex").messages.size());
		assertTrue(Main.plugin.playerInfo.isEmpty());
	}

	@Test
	public void fiftySecondCapStopsAllButCredits() throws Exception {
		Console console = start("join Steve", "op Steve", "join Alex", "animation magicwall Steve", "animation credits Alex");
		console.server.tick();
		// 50001 ms is one ms past the 50-second cap; credits alone keeps running.
		age("Steve", 50001);
		age("Alex", 50001);
		console.server.tick();
		assertEquals(1, player("Steve").messages.size());
		assertTrue(player("Steve").messages.get(0).contains("Defective Animation: magicwall"));
		assertNull(Main.plugin.pManager.getInfo(player("Steve"), "animation"));
		assertEquals("credits", Main.plugin.pManager.getString(player("Alex"), "animation"));
	}

	@Test
	public void creditsShowOneConfigLineEveryTwoSeconds() throws Exception {
		// The first credit line appears within 0.1 s and the second 2 s later; by 6.7 s in all,
		// the lines are removed and the info is cleared.
		Console console = start("join Alex", "Alex: /animation credits", "wait 0.1");
		World world = console.server.world;
		assertEquals(Arrays.asList("\u00a76\u00a7lCredits"), names(world));
		console.run("wait 2");
		assertEquals(Arrays.asList("\u00a76\u00a7lCredits", "\u00a77Animations by \u00a7bMSWS"), names(world));
		console.run("wait 4.6");
		assertTrue(world.entities.isEmpty());
		assertTrue(Main.plugin.playerInfo.isEmpty());
	}

	@Test
	public void blazesAimAtThePlayerAndTheSwordFallsOntoHim() throws Exception {
		Console console = start("join Steve", "join Alex", "animation blazefire Steve");
		World world = console.server.world;
		player("Alex").teleport(new Location(world, 100.5, World.GROUND, 0.5));
		console.run("animation swordkill Alex", "wait 0.05");

		int fireballs = 0;
		for (Entity entity : world.entities) {
			if (entity instanceof SmallFireball) {
				Vector toSteve = player("Steve").getLocation().toVector().subtract(entity.getLocation().toVector());
				Vector velocity = entity.getVelocity();
				// A positive dot product of velocity and the direction to Steve means the fireball
				// moves toward him.
				assertTrue(velocity.getX() * toSteve.getX() + velocity.getY() * toSteve.getY()
						+ velocity.getZ() * toSteve.getZ() > 0);
				fireballs++;
			} else if (entity instanceof ArmorStand) {
				// The armor stand from swordkill starts 10 blocks above the ground.
				assertEquals(World.GROUND + 10, entity.getLocation().getY(), 0.1);
			}
		}
		assertEquals(4, fireballs);
	}

	@Test
	public void playerManagerSharesInfoAndStopCleansUp() throws Exception {
		Console console = start("join Steve");
		World world = console.server.world;
		Player steve = player("Steve");
		// Two separate managers read and write the same Main.plugin.playerInfo, so each sees what
		// the other stored.
		PlayerManager one = new PlayerManager(), other = new PlayerManager();
		assertNull(one.getInfo(steve, "animation"));
		one.setInfo(steve, "animation", "iceman");
		one.setInfo(steve, "radius", 3);
		assertEquals("iceman", other.getString(steve, "animation"));
		// The Integer 3 is read back as 3.0 through Number.
		assertEquals(3.0, other.getDouble(steve, "radius"), 0);

		Block block = world.getBlockAt(steve.getLocation());
		block.setType(Material.ICE);
		Entity snowball = world.spawnEntity(steve.getLocation(), EntityType.SNOWBALL);
		one.setInfo(steve, "setToAir", new ArrayList<>(Arrays.asList(block)));
		one.setInfo(steve, "removeEntity", new ArrayList<>(Arrays.asList(snowball)));
		other.stopAnimation(steve);
		assertEquals(Material.AIR, block.getType());
		assertTrue(snowball.isDead() && world.entities.isEmpty());
		assertNull(one.getInfo(steve, "animation"));
		// A second stop, when nothing is stored, must not throw.
		other.stopAnimation(steve);
	}
}
