/*
 * Runs a repeating one-tick task that drives timed visual and physical effects around players on a
 * Bukkit server. On each tick it visits every online player who has an "animation" entry in
 * PlayerManager, computes how long that animation has run from the stored "time", and switches on
 * the lowercase id to a case that spawns entities, places blocks, shows particles and plays
 * sounds. Nothing is kept in local state between ticks: each case stores its lists ("setToAir",
 * "removeEntity"), timestamps and counters back into PlayerManager under per-player keys and reads
 * them again on the next tick. Most cases end by calling stopAnimation once their own duration
 * passes, and a 50 s limit covers all cases except credits. The helper methods below the task
 * supply facing directions, delay checks, outward push vectors, random materials and the rocket
 * structure.
 */
package org.ixlevel.MSWS.Animation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SmallFireball;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Witch;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

/**
 * Keeps no animation state in its own fields apart from the three helpers, so anything one tick's
 * case code needs on the next tick has to be written through pManager.
 */
public class OnTick {
	/**
	 * The single store for per-player animation state: the active id, the start time, the two
	 * lists, and every timestamp and counter the cases keep.
	 */
	PlayerManager pManager = new PlayerManager();
	/**
	 * Supplies the sound for a given material and the random fireworks used by several cases.
	 */
	WorldManager wManager = new WorldManager();
	/**
	 * The field has the same name as its type, so MSG.color and MSG.tell below are calls on this
	 * instance.
	 */
	MSG MSG = new MSG();

	/**
	 * Constructing OnTick is what starts the animation loop, and each new instance schedules
	 * another timer. The suppression covers the casts of the stored lists at the top of the loop.
	 */
	@SuppressWarnings("unchecked")
	public OnTick() {
		// Scheduled with no delay and a period of one tick, so run() executes about twenty times a
		// second and dur is sampled in steps of roughly 50 ms.
		new BukkitRunnable() {
			@Override
			public void run() {
				// Players are handled independently, and each case reads and writes only the
				// current player's entries.
				for (Player target : Bukkit.getOnlinePlayers()) {
					// Both lists are fetched before the id check and may be null; most cases treat
					// a null list as their first tick and build their structures then.
					List<Block> setToAir = (List<Block>) pManager.getInfo(target, "setToAir");
					List<Entity> removeEntity = (List<Entity>) pManager.getInfo(target, "removeEntity");
					Location pLoc = target.getLocation();

					// Players with no stored animation are skipped before their health is touched.
					if (pManager.getInfo(target, "animation") == null) {
						continue;
					}

					// Health is set back to 20 on every tick of an animation, so damage dealt
					// between ticks is undone on the next one.
					target.setHealth(20);

					String id = pManager.getString(target, "animation");
					// Milliseconds since the value stored under "time". Every case compares it
					// with its own end point; scaffold, for example, stops once it passes 8000.
					double dur = System.currentTimeMillis() - pManager.getDouble(target, "time");

					// The id is compared in lower case, so any capitalisation of a stored id
					// reaches the same case, and an id with no matching case falls through to
					// default.
					switch (id.toLowerCase()) {
					case "scaffold":
						// A null list marks the first scaffold tick. The held item and slot are
						// saved here so the item can be put back when the run ends.
						if (setToAir == null) {
							setToAir = new ArrayList<>();
							pManager.setInfo(target, "scaffoldItem", target.getItemInHand());
							pManager.setInfo(target, "scaffoldSlot", target.getInventory().getHeldItemSlot());
						}

						// The 75 ms gap is measured in wall time. With ticks about 50 ms apart, 50
						// ms after the last placement fails the test and 100 ms passes it, so a
						// block is placed about every second tick.
						if (delayPassed(target, "lastScaffold", 75)) {
							Location loc = target.getLocation().add(0, 1.2, 0);

							// Pitch 90 points the view straight down, and the yaw is random in
							// [-180, 180), so each lift turns the player to a new heading.
							loc.setPitch(90);
							loc.setYaw((float) (Math.random() * 360) - 180);
							target.teleport(loc);

							// This is read after the teleport, so the block checked is the one
							// just under the raised feet. Only air is replaced, and only replaced
							// blocks go into the list.
							Block block = target.getLocation().subtract(0, 1, 0).getBlock();
							if (block.getType() == Material.AIR) {
								Material mat = getScaffoldBlock();

								// The slot saved on the first tick is selected again before the
								// placed material goes into the hand, so the item shown matches
								// the block just placed.
								target.getInventory().setHeldItemSlot((Integer) pManager.getInfo(target, "scaffoldSlot"));
								target.setItemInHand(new ItemStack(mat));
								block.setType(mat);
								setToAir.add(block);
							}

							pManager.setInfo(target, "setToAir", setToAir);
							pManager.setInfo(target, "lastScaffold", (double) System.currentTimeMillis());
						}

						// The run ends at 8 s or once the player is above Y 356, and the item
						// saved on the first tick is put back before stopping.
						if (dur > 8000 || target.getLocation().getY() > 356) {
							target.setItemInHand((ItemStack) pManager.getInfo(target, "scaffoldItem"));
							pManager.stopAnimation(target);
							break;
						}

						break;
						
					case "skeletonmelee":
						// The skeletons are spawned only while the list is still null; later ticks
						// just wait for the 5 s end.
						if(removeEntity == null) {
							removeEntity = new ArrayList<>();

							// Read as pairs, these offsets give the four blocks beside the player
							// on the x and z axes: (-1,0), (0,1), (1,0) and (0,-1).
							Integer[] skeleX = { -1, 0, 1, 0 };
							Integer[] skeleZ = { 0, 1, 0, -1 };
							
							for (int i = 0; i < skeleX.length; i++) {
								Skeleton skele = (Skeleton) target.getWorld().spawnEntity(
										target.getLocation().add(skeleX[i], 0, skeleZ[i]), EntityType.SKELETON);
								skele.setSkeletonType(Skeleton.SkeletonType.WITHER);
								skele.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
								skele.getEquipment().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
								skele.getEquipment().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
								skele.getEquipment().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
								skele.getEquipment().setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
								removeEntity.add(skele);
							}

							pManager.setInfo(target, "removeEntity", removeEntity);
						}
						
						if(dur > 5000) {
							pManager.stopAnimation(target);
						}
						
						break;

					case "solotnt":
						if (removeEntity == null)
							removeEntity = new ArrayList<>();

						// Spawned TNT is never taken out of the list in this case, so the size
						// test caps the run at three TNT, spaced at least 100 ms apart.
						if (delayPassed(target, "lastTNT", 100) && removeEntity.size() < 3) {
							TNTPrimed tnt = (TNTPrimed) target.getWorld().spawnEntity(target.getLocation(),
									EntityType.PRIMED_TNT);

							tnt.setVelocity(new Vector(0, 1.5, 0));

							removeEntity.add(tnt);
							pManager.setInfo(target, "removeEntity", removeEntity);
							pManager.setInfo(target, "lastTNT", (double) System.currentTimeMillis());
						}

						// A power-20 explosion at the player closes this case and several others
						// in the switch.
						if (dur > 5000) {
							target.getWorld().createExplosion(target.getLocation(), 20);
							pManager.stopAnimation(target);
						}

						break;

					case "swagtext":
						// sCount is both the number of stands spawned and the number moved on
						// every tick, so the orbit loop's get(i) relies on the list holding that
						// many stands in spawn order.
						int sCount = 20;

						if (removeEntity == null) {
							removeEntity = new ArrayList<>();

							// The last option is the name of a random offline player, picked once
							// when the stands are created.
							String[] opts = { "boi", "fam", "hacker", "noob", "pro", "mlg", "gaming mouse", "roasted",
									"no u", "ur mom", "memeplex", "0/10", "og", "Vexmoor", "lol", "y", "tho", "begone",
									"ezpz", "idk", "edgy", "memes", "you're *", "dank", "lit", "fam", "m8", "gr8",
									"b8", "smh", "FitnessGram Pacer Test",
									Bukkit.getOfflinePlayers()[(int) (Math.floor(Math.random()
											* Bukkit.getOfflinePlayers().length))].getName() };

							// add changes pLoc in place, so the stands spawn one block apart, the
							// first at +1 and the twentieth at +20, and pLoc stays 20 higher for
							// the rest of that tick.
							for (int i = 0; i < sCount; i++) {
								ArmorStand stand = (ArmorStand) target.getWorld()
										.spawnEntity(pLoc.add(0, 1, 0), EntityType.ARMOR_STAND);
								stand.setVisible(false);
								// The prefix can be any ChatColor value, formatting codes
								// included, and the text is drawn separately for each stand, so
								// repeats are possible.
								stand.setCustomName(MSG.color(
										ChatColor.values()[(int) (Math.floor(Math.random() * ChatColor.values().length))]
												+ opts[(int) (Math.floor(Math.random() * opts.length))]));
								stand.setCustomNameVisible(true);
								stand.setGravity(false);
								removeEntity.add(stand);
							}

							pManager.setInfo(target, "removeEntity", removeEntity);
						}

						for (int i = 0; i < sCount; i++) {
							// The divisor 1000 - dur/20 shrinks over time, so the orbit speeds up.
							// At dur 0 the angle is i*80, at dur 10000 it is 20 + i*80, and at dur
							// 19000 the divisor is only 50. Each stand stays 5 blocks from pLoc,
							// offset from its neighbours by 80 radians.
							double soffX = pLoc.getX() + Math.cos(dur / (1000 - (dur / 20)) + (i * 80)) * 5;
							double soffZ = pLoc.getZ() + Math.sin(dur / (1000 - (dur / 20)) + (i * 80)) * 5;

							// The height is taken from pLoc, 0.75 below it, while the world comes
							// from the player's current location.
							removeEntity.get(i).teleport(
									new Location(target.getLocation().getWorld(), soffX, pLoc.getY() - 0.75, soffZ));
						}

						if (dur > 20000)
							pManager.stopAnimation(target);

						break;

					case "iceman":
						if (removeEntity == null)
							removeEntity = new ArrayList<>();

						// On the first tick the player is lifted one block, and a hollow 5x5x5 ice
						// box is built around the new position, from one block below the feet to
						// three above.
						if (setToAir == null) {
							target.teleport(target.getLocation().add(0, 1, 0));
							setToAir = new ArrayList<>();
							for (int x = -2; x <= 2; x++) {
								for (int z = -2; z <= 2; z++) {
									for (int y = -1; y <= 3; y++) {
										// A cell is kept only if it lies on a side wall (|x| or
										// |z| equal to 2), the floor (y = -1) or the roof (y = 3);
										// interior cells are skipped. Only air cells become ice
										// and are recorded.
										if (Math.abs(x) != 2 && Math.abs(z) != 2 && y != -1 && y != 3)
											continue;
										Block block = target.getLocation().add(x, y, z).getBlock();
										if (block.getType() == Material.AIR) {
											block.setType(Material.ICE);
											setToAir.add(block);
										}
									}
								}
							}
						}

						// Four snowballs per tick, i from 1 to 4, spawn 4 blocks up on a radius-2
						// circle. The list gains four entries each tick, about 800 over the 10 s
						// run.
						for (int i = 1; i < 5; i++) {
							Entity snow = target.getWorld()
									.spawnEntity(target.getLocation().add(Math.cos((dur) / 1000 + (i * 80)) * 2, 4,
											Math.sin((dur) / 1000 + (i * 80)) * 2), EntityType.SNOWBALL);

							// The sideways velocity mixes elapsed time with random divisors, so
							// each ball's horizontal direction changes from spawn to spawn while
							// the upward part stays 1.
							snow.setVelocity(new Vector(Math.sin(dur / 500 + (i * 80) / (Math.random() * 3)), 1,
									Math.cos((dur) / 500 + (i * 80) / Math.random() * 3)));

							removeEntity.add(snow);
						}

						if (dur > 10000)
							pManager.stopAnimation(target);

						pManager.setInfo(target, "removeEntity", removeEntity);
						pManager.setInfo(target, "setToAir", setToAir);
						break;

					case "meteor":
						if (removeEntity == null)
							removeEntity = new ArrayList<>();
						// One volley every 200 ms. Each axis starts at -5 and steps by 2 plus a
						// random fraction, giving 4 or 5 values below 5 (for example -5, -3, -1,
						// 1, 3 with steps of exactly 2), so a volley holds between 16 and 25
						// fireballs.
						if (delayPassed(target, "lastMeteor", 200)) {
							for (double x = -5; x < 5; x += 2 + Math.random()) {
								for (double z = -5; z < 5; z += 2 + Math.random()) {
									// Each fireball starts 20 blocks above the player, shifted by
									// the grid's x and z.
									Location mLoc = new Location(pLoc.getWorld(), pLoc.getX() + x, pLoc.getY() + 20,
											pLoc.getZ() + z);
									// lookAt turns the spawn point toward the player, then the
									// pitch is forced to 90. The velocity below keeps a downward y
									// of -1 with random sideways parts between -1 and 1.
									mLoc = lookAt(mLoc, target.getLocation());
									mLoc.setPitch(90);
									Fireball ball = (Fireball) target.getWorld().spawnEntity(mLoc, EntityType.FIREBALL);
									ball.setBounce(true);
									ball.setVelocity(
											new Vector(Math.random() - Math.random(), -1, Math.random() - Math.random()));
									removeEntity.add(ball);
								}
							}

							pManager.setInfo(target, "lastMeteor", (double) System.currentTimeMillis());
						}

						pManager.setInfo(target, "removeEntity", removeEntity);

						if (dur > 10000)
							pManager.stopAnimation(target);
						break;

					case "cactustorture":
						// First tick only: the player is lifted one block and a cactus goes into
						// the freed cell under the feet if it is air. After that the case just
						// waits for its 3 s end.
						if (setToAir == null) {
							target.teleport(target.getLocation().add(0, 1, 0));
							setToAir = new ArrayList<>();
							Block block = target.getWorld().getBlockAt(target.getLocation().subtract(0, 1, 0));
							if (block.getType() == Material.AIR) {
								block.setType(Material.CACTUS);
								setToAir.add(block);
							}

							pManager.setInfo(target, "setToAir", setToAir);
						}

						if (dur > 3000)
							pManager.stopAnimation(target);

						break;

					case "tnttrap":
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
						}

						Double radius;

						// No stored radius means this is the first tick, which starts at 10; every
						// later tick reads back the shrunken value.
						if (pManager.getInfo(target, "tntRadius") == null) {
							radius = 10.0;
						} else {
							radius = pManager.getDouble(target, "tntRadius");
						}

						// tntId holds the angle in radians along the spiral, starting at 0.
						if (pManager.getInfo(target, "tntId") == null) {
							pManager.setInfo(target, "tntId", 0.0);
						}

						double tntI = pManager.getDouble(target, "tntId");

						// Each spawn places TNT 5 blocks up at the current angle and radius, then
						// turns the angle by 0.1 and pulls the radius in by 0.1. The first lands
						// at (+10, +5, 0) and the second at radius 9.9, angle 0.1. Spawning stops
						// once the radius is no longer above 0, after about 100 spawns.
						if (delayPassed(target, "lastTnt", 50) && radius > 0) {
							removeEntity.add(target.getWorld().spawnEntity(target.getLocation()
									.add(Math.cos(tntI) * radius, 5, Math.sin(tntI) * radius), EntityType.PRIMED_TNT));

							tntI += 0.1;
							radius -= 0.1;
							pManager.setInfo(target, "tntRadius", radius);
							pManager.setInfo(target, "lastTnt", (double) System.currentTimeMillis());
							pManager.setInfo(target, "tntId", tntI);
						}

						pManager.setInfo(target, "removeEntity", removeEntity);

						if (dur > 12500) {
							target.getWorld().createExplosion(target.getLocation(), 20);
							pManager.stopAnimation(target);
						}
						break;

					case "rainbowwave":
						// This case checks the stored entry rather than the local variable, and
						// stores a new list right away so later ticks read it back.
						if (pManager.getInfo(target, "removeEntity") == null) {
							removeEntity = new ArrayList<>();
							pManager.setInfo(target, "removeEntity", removeEntity);
						}

						// The wave position starts at 0 and is read back as a double.
						if (pManager.getInfo(target, "rainbowLoc") == null) {
							pManager.setInfo(target, "rainbowLoc", 0);
						}

						double rainbowLoc = pManager.getDouble(target, "rainbowLoc");

						// A row is launched every 200 ms until 9 s, so no rows are added during
						// the final second before the 10 s stop.
						if (delayPassed(target, "lastRainbow", 200) && dur < 9000) {
							// A single random data value from 0 to 14 is shared by the whole row.
							int rand = (int) Math.floor(Math.random() * 15);

							// Eleven falling wool blocks, z from -5 to 5, spawn at x = 5 *
							// cos(rainbowLoc). Each is pushed upward at 1 and set not to drop as
							// an item.
							for (int z = -5; z <= 5; z++) {
								FallingBlock block = target.getLocation().getWorld().spawnFallingBlock(
										target.getLocation().add(Math.cos(rainbowLoc) * 5, 0, z), Material.WOOL,
										(byte) rand);
								block.setVelocity(new Vector(0, 1, 0));
								block.setDropItem(false);
								removeEntity.add(block);
							}

							// At 0.1 per row, x moves from 5 on the first row to about 0 after 16
							// rows and about -5 after 31, then swings back.
							rainbowLoc += 0.1;

							pManager.setInfo(target, "removeEntity", removeEntity);
							pManager.setInfo(target, "rainbowLoc", rainbowLoc);
						}

						if (dur > 10000) {
							pManager.stopAnimation(target);
						}
						break;

					case "tntchaos":
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
						}
						// Every 300 ms before 5 s, a ring of TNT is placed one block out from the
						// player at angles 0, 0.5, ... 6.0, which makes 13 TNT per ring.
						if (delayPassed(target, "lastTNT", 300) && dur < 5000) {
							for (double i = 0; i < Math.PI * 2; i += 0.5) {
								TNTPrimed tnt = (TNTPrimed) target.getWorld().spawnEntity(
										target.getLocation().add(Math.sin(i), 0, Math.cos(i)), EntityType.PRIMED_TNT);
								// kbEntity gives an outward push with y set to 1, and the
								// multiplier (dur/1000) % 3 + 1 cycles from 1 to just under 4
								// every 3 s. At dur 4500 it is 2.5, so the TNT leaves at 2.5
								// upward and 1.25 sideways.
								tnt.setVelocity(kbEntity(tnt.getLocation(), pLoc).multiply((dur / 1000) % 3 + 1));
								removeEntity.add(tnt);

								pManager.setInfo(target, "removeEntity", removeEntity);
								pManager.setInfo(target, "lastTNT", (double) System.currentTimeMillis());
							}
						}

						if (dur > 10000) {
							target.getWorld().createExplosion(target.getLocation(), 20);
							pManager.stopAnimation(target);
						}

						break;

					case "seismicslam":
						// The start location is stored on the first tick and read back on later
						// ticks. The ring code below shifts it and then puts it back.
						Location startLoc = (Location) pManager.getInfo(target, "seismicLoc");

						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
						}

						// First tick: the player is centred on the block, the start point is
						// stored, and the player is launched upward at 1.4.
						if (startLoc == null) {
							target.teleport(new Location(pLoc.getWorld(), pLoc.getBlockX() + 0.5, pLoc.getY(),
									pLoc.getBlockZ() + 0.5, pLoc.getYaw(), pLoc.getPitch()));
							startLoc = target.getLocation();
							pManager.setInfo(target, "seismicLoc", startLoc);
							target.setVelocity(new Vector(0, 1.4, 0));
						}

						// The ring radius starts at 1 and is stored as a whole number, then read
						// back with getDouble and rounded.
						if (pManager.getInfo(target, "seismicRadius") == null)
							pManager.setInfo(target, "seismicRadius", 1);

						int fallRadius = (int) Math.round(pManager.getDouble(target, "seismicRadius"));

						// Rings start only after 1 s and while the block under the player is
						// solid, which means after the jump has come back down onto ground.
						if (dur > 1000 && target.getWorld().getBlockAt(target.getLocation().subtract(0, 1, 0))
								.getType().isSolid()) {

							// At most one ring every 300 ms, and none after 5.5 s.
							if (delayPassed(target, "lastBlockFall", 300) && fallRadius < 5 && dur < 5500) {
								for (int x = -fallRadius; x <= fallRadius; x++) {
									for (int z = -fallRadius; z <= fallRadius; z++) {
										// Together with the next test, this keeps only the square
										// ring at Chebyshev distance fallRadius: 8 cells at radius
										// 1, 16 at radius 2 and 24 at radius 3.
										if (x == 0 && z == 0)
											continue;

										if (Math.abs(x) != fallRadius && Math.abs(z) != fallRadius)
											continue;

										// Adding and then subtracting the same offset leaves
										// startLoc unchanged for the next cell and for the push
										// centre. The block examined is one level below the start.
										Block block = target.getWorld().getBlockAt(startLoc.add(x, -1, z));
										startLoc.subtract(x, -1, z);
										// A non-air block is copied into a falling block with the
										// same type and data; the original block is not changed
										// here.
										if (block.getType() != Material.AIR) {
											FallingBlock fBlock = target.getWorld()
													.spawnFallingBlock(startLoc.add(x, 0, z), block.getType(),
															block.getData());
											startLoc.subtract(x, 0, z);
											// The push points away from the start point, measured
											// from a position jittered by up to one block on each
											// axis, so the blocks fly outward at half strength
											// with an upward part of 1.
											fBlock.setVelocity(kbEntity(
													fBlock.getLocation().add(Math.random(), Math.random(), Math.random()),
													startLoc));
											fBlock.setDropItem(false);
											removeEntity.add(fBlock);
											target.getWorld().playSound(fBlock.getLocation(),
													wManager.getSound(block.getType()), 1, 1);
										}
									}
								}

								// The radius cycles 1, 2, 3, 0, 1 and so on. At 0 the only cell is
								// the centre, which is skipped, so every fourth ring is empty.
								fallRadius = (1 + fallRadius) % 4;

								pManager.setInfo(target, "removeEntity", removeEntity);
								pManager.setInfo(target, "seismicRadius", fallRadius);
								pManager.setInfo(target, "lastBlockFall", (double) System.currentTimeMillis());
							}
						}
						if (dur > 7500)
							pManager.stopAnimation(target);

						break;

					case "skeletonbrigade":
						// Five skeletons stand five blocks along negative x, at z offsets
						// skeleCount - i*2, which gives 5, 3, 1, -1 and -3.
						int skeleCount = 5;

						if (setToAir == null) {
							setToAir = new ArrayList<>();
						}

						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
							for (int i = 0; i < skeleCount; i++) {
								Skeleton skeleton = (Skeleton) target.getWorld()
										.spawnEntity(target.getLocation().add(-5, 0, skeleCount - i * 2),
												EntityType.SKELETON);
								Block block = target.getWorld().getBlockAt(
										target.getLocation().add(-5, -1, skeleCount - i * 2));
								// Glass goes under a skeleton only where that cell is air, and
								// only those cells are recorded.
								if (block.getType() == Material.AIR) {
									block.setType(Material.GLASS);
									setToAir.add(block);
								}
								removeEntity.add(skeleton);
							}

							pManager.setInfo(target, "removeEntity", removeEntity);
							pManager.setInfo(target, "setToAir", setToAir);
						}

						// Every entry in this list is a skeleton, which the casts in these loops
						// depend on. Fire ticks are set to -20 again on every tick.
						for (Entity ent : removeEntity) {
							((Skeleton) ent).setFireTicks(-20);
						}

						// Once a second, each skeleton is pointed at the player again and given
						// Slowness with amplifier 100 for 9999 ticks.
						if (delayPassed(target, "skeletonLast", 1000)) {
							for (Entity ent : removeEntity) {
								((Skeleton) ent).setTarget(target);
								((Skeleton) ent).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 9999, 100));
							}

							pManager.setInfo(target, "skeletonLast", (double) System.currentTimeMillis());
						}

						// lookAt sets the facing on each skeleton's location toward the player,
						// and the teleport applies it, so the skeletons face the player on every
						// tick.
						for (Entity ent : removeEntity) {
							ent.teleport(lookAt(ent.getLocation(), target.getLocation()));
						}

						// At 10 s the skeletons are removed here, and glass directly under each
						// one is set back to air before the stop.
						if (dur > 10000) {
							for (Entity ent : removeEntity) {
								ent.remove();
								Block below = ent.getWorld().getBlockAt(ent.getLocation().subtract(0, 1, 0));
								if (below.getType() == Material.GLASS) {
									below.setType(Material.AIR);
								}
							}
							pManager.stopAnimation(target);
						}
						break;

					case "wither":
						// A single wither, spawned on the first tick.
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
							removeEntity.add(target.getWorld().spawnEntity(target.getLocation(), EntityType.WITHER));

							pManager.setInfo(target, "removeEntity", removeEntity);
						}

						// The wither circles the player at radius 5 with angle dur/200, making one
						// full turn about every 1257 ms.
						removeEntity.get(0).teleport(target.getLocation().add(Math.sin(dur / 200) * 5, 0,
								Math.cos(dur / 200) * 5));

						if (dur > 10000) {
							target.getWorld().createExplosion(target.getLocation(), 20);
							pManager.stopAnimation(target);
						}
						break;

					case "stonetowers":
						if (setToAir == null) {
							setToAir = new ArrayList<>();
						}
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
						}
						// towerNumber selects the current tower and towerY its next layer.
						// crystalLocation fixes the centre at the player's position on the first
						// tick.
						if (pManager.getInfo(target, "towerNumber") == null) {
							pManager.setInfo(target, "towerNumber", 0);
						}
						if (pManager.getInfo(target, "towerY") == null) {
							pManager.setInfo(target, "towerY", 0);
						}
						if (pManager.getInfo(target, "crystalLocation") == null) {
							pManager.setInfo(target, "crystalLocation", pLoc);
						}

						startLoc = (Location) pManager.getInfo(target, "crystalLocation");

						int towerPos = (int) pManager.getInfo(target, "towerNumber");
						int towerY = (int) pManager.getInfo(target, "towerY");

						// After layer 4 the counter moves on to the next tower and restarts at
						// layer 0, so each tower has five layers, numbered 0 to 4.
						if (towerY > 4) {
							towerPos++;
							towerY = 0;
							pManager.setInfo(target, "towerNumber", towerPos);
							pManager.setInfo(target, "towerY", towerY);
						}

						// A tower's x and z offsets, each a whole number from -5 to 5, are drawn
						// the first time that tower is reached and stored under keys such as
						// "tower2X".
						if (pManager.getInfo(target, "tower" + towerPos + "X") == null) {
							pManager.setInfo(target, "tower" + towerPos + "X",
									(int) Math.round((Math.random() * 10) - 5));
							pManager.setInfo(target, "tower" + towerPos + "Z",
									(int) Math.round((Math.random() * 10) - 5));
						}

						// About one layer every half second for towers 0 to 3. Four towers of five
						// layers take roughly ten seconds of the 15 s run.
						if (delayPassed(target, "towerDelay", 500) && towerPos < 4) {
							int towerX = (int) pManager.getInfo(target, "tower" + towerPos + "X");
							int towerZ = (int) pManager.getInfo(target, "tower" + towerPos + "Z");

							// The offset is added to the stored centre and removed again on the
							// next line, so the centre does not drift from tower to tower.
							Block block = target.getWorld()
									.getBlockAt(startLoc.add(towerX, towerY, towerZ));
							startLoc.subtract(towerX, towerY, towerZ);
							// An occupied cell is skipped, but towerY still advances below, so a
							// blocked layer leaves a gap rather than holding the tower back.
							if (block.getType() == Material.AIR) {
								setToAir.add(block);
								Material mat = null;
								// Layers 0 to 3 use obsidian, stone, smooth brick and beacon.
								// Layer 4 gives 4 % 4 = 0 and is obsidian again.
								switch (towerY % 4) {
								case 0:
									mat = Material.OBSIDIAN;
									break;
								case 1:
									mat = Material.STONE;
									break;
								case 2:
									mat = Material.SMOOTH_BRICK;
									break;
								case 3:
									mat = Material.BEACON;
									break;
								}

								block.setType(mat);
								block.getWorld().playSound(block.getLocation().add(0.5, 0, 0.5), wManager.getSound(mat),
										1, 2);
								block.getWorld().playEffect(block.getLocation().add(0.5, 0, 0.5),
										Effect.EXPLOSION_LARGE, 0);

								pManager.setInfo(target, "setToAir", setToAir);

								// The top layer also gets an ender crystal one block above it,
								// which is added to the entity list.
								if (towerY == 4) {
									EnderCrystal ent = (EnderCrystal) block.getWorld().spawnEntity(
											block.getLocation().add(0.5, 1, 0.5), EntityType.ENDER_CRYSTAL);
									removeEntity.add(ent);
									pManager.setInfo(target, "removeEntity", removeEntity);
								}

							}

							towerY++;
							pManager.setInfo(target, "towerY", towerY);
							pManager.setInfo(target, "towerDelay", (double) System.currentTimeMillis());
						}

						// An index loop is used because the body both appends arrows and removes
						// landed ones, and a for-each over the same list would fail at the first
						// change. Each crystal fires one arrow upward per tick.
						for (int i = 0; i < removeEntity.size(); i++) {
							Entity ent = removeEntity.get(i);
							if (ent.getType() == EntityType.ENDER_CRYSTAL) {
								Arrow arrow = (Arrow) ent.getWorld().spawnEntity(ent.getLocation().add(0, 2.5, 0),
										EntityType.ARROW);

								// The arrow rises at 2, with a small sideways part (at most 0.1)
								// that turns with dur/300.
								arrow.setVelocity(new Vector(Math.cos(dur / 300) / 10, 2, Math.sin((dur) / 300) / 10));

								removeEntity.add(arrow);
							}

							if (ent.getType() == EntityType.ARROW && ent.isOnGround()) {
								ent.remove();
								removeEntity.remove(ent);
							}
						}

						if (dur > 15000) {
							pManager.stopAnimation(target);
						}
						break;

					case "firewall":
						// Lava drips are drawn around a circle at eight heights from 0 to 3.5,
						// with an angle step of 0.2 plus up to 0.01. The radius 5 - dur/2000
						// closes in: 5 at the start, 2 at 6 s and 0.5 at 9 s.
						for (double i = 0; i < Math.PI * 2; i += 0.2 + Math.random() / 100) {
							for (double y = 0; y < 4; y += 0.5) {
								target.getWorld().playEffect(target.getLocation().add(Math.sin(i) * (5 - (dur / 2000)),
										y, Math.cos(i) * (5 - (dur / 2000))), Effect.LAVADRIP, 0);
							}
						}
						if (dur > 9000) {
							target.getWorld().createExplosion(target.getLocation(), 20);
							pManager.stopAnimation(target);
						}
						break;

					case "firework":
						if (pManager.getInfo(target, "fireId") == null)
							pManager.setInfo(target, "fireId", 0);

						double fireId = pManager.getDouble(target, "fireId");

						// Every 200 ms fireId advances by 0.2 + dur/10000 (0.2 at the start, 0.7
						// at 5 s). The four fireworks, 3 blocks out and spaced by 80 radians,
						// therefore rotate faster over time.
						if (delayPassed(target, "lastFirework", 200)) {
							fireId += (0.2 + (dur / 10000));
							for (int i = 0; i < 4; i++) {
								wManager.randomFirework(
										target.getLocation().add(Math.cos(fireId + (i * 80)) * 3, 0, Math.sin((fireId) + (i * 80)) * 3));
							}
							pManager.setInfo(target, "fireId", fireId);
							pManager.setInfo(target, "lastFirework", (double) System.currentTimeMillis());
						}

						if (dur > 10000)
							pManager.stopAnimation(target);

						break;

					case "magicwall":
						// The same shrinking ring as firewall, but with a fixed angle step,
						// witch-magic particles and no explosion at the 9 s end.
						for (double i = 0; i < Math.PI * 2; i += 0.2) {
							for (double y = 0; y < 4; y += 0.5) {
								target.getWorld().playEffect(target.getLocation().add(Math.sin(i) * (5 - (dur / 2000)),
										y, Math.cos(i) * (5 - (dur / 2000))), Effect.WITCH_MAGIC, 0);
							}
						}

						if (dur > 9000) {
							pManager.stopAnimation(target);
						}
						break;

					case "slimetrampoline":
						// First tick: the player is lifted one block and a slime block is placed
						// under the feet if that cell is air.
						if (setToAir == null) {
							target.teleport(target.getLocation().add(0, 1, 0));

							setToAir = new ArrayList<>();
							Block block = target.getWorld().getBlockAt(target.getLocation().subtract(0, 1, 0));

							if (block.getType() == Material.AIR) {
								block.setType(Material.SLIME_BLOCK);
								setToAir.add(block);
							}

							pManager.setInfo(target, "setToAir", setToAir);
						}

						// The first tick has no timestamp, so the first bounce happens at once.
						// Later gaps grow with time: 3000 ms at the start and 3080 ms at 8 s.
						if (delayPassed(target, "lastSlime", 3000 + (dur / 100))) {
							target.setVelocity(new Vector(0, 2, 0));
							pManager.setInfo(target, "lastSlime", (double) System.currentTimeMillis());
						}

						if (dur > 10000)
							pManager.stopAnimation(target);

						break;

					case "anvilfall":
						// Zero is only the starting point of the first tick's upward scan; the
						// stored height replaces it afterwards.
						int anvilHeight = 0;

						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
						}

						// Counts air blocks upward from the feet, stopping at the first non-air
						// block or at 20. If the first solid block is 7 above, the height is 7; if
						// the feet cell is not air, it is 0.
						if (pManager.getInfo(target, "anvilHeight") == null) {
							while (target.getWorld().getBlockAt(target.getLocation().add(0, anvilHeight, 0))
									.getType() == Material.AIR && anvilHeight < 20) {
								anvilHeight++;
							}
							pManager.setInfo(target, "anvilHeight", anvilHeight);
						}

						anvilHeight = (int) pManager.getInfo(target, "anvilHeight");

						// A height of 0 spawns nothing. The gap between anvils shrinks from 1000
						// ms at the start to 400 ms at 6 s, when spawning stops; the run ends at 8
						// s.
						if (anvilHeight > 0 && dur < 6000 && delayPassed(target, "anvilLast", 1000 - dur / 10)) {
							FallingBlock anvilBlock = target.getWorld().spawnFallingBlock(
									target.getLocation().add(0, anvilHeight, 0), Material.ANVIL, (byte) 0);
							anvilBlock.setDropItem(false);
							removeEntity.add(anvilBlock);

							pManager.setInfo(target, "anvilLast", (double) System.currentTimeMillis());
						}

						pManager.setInfo(target, "removeEntity", removeEntity);

						if (dur > 8000)
							pManager.stopAnimation(target);

						break;

					case "blockwalls":
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
							pManager.setInfo(target, "removeEntity", removeEntity);
						}

						// The volley counter starts at 0 and only grows.
						if (pManager.getInfo(target, "blockWallHeight") == null) {
							pManager.setInfo(target, "blockWallHeight", 0);
						}

						int blockHeight = (int) pManager.getInfo(target, "blockWallHeight");

						// Each volley launches glass falling blocks from the 40 edge cells of an
						// 11 by 11 square (|x| or |z| equal to 5), with upward speed between 1 and
						// 2. After 50 volleys the timestamp and counter still advance, but nothing
						// more is spawned.
						if (delayPassed(target, "lastBlock", 100)) {
							if (blockHeight < 50) {
								for (int x = -5; x <= 5; x++) {
									for (int z = -5; z <= 5; z++) {
										if (!(Math.abs(x) == 5 || Math.abs(z) == 5))
											continue;
										FallingBlock block = target.getWorld().spawnFallingBlock(
												target.getLocation().add(x, 0, z), Material.GLASS, (byte) 0);
										block.setDropItem(false);
										block.setVelocity(new Vector(0, 2 - Math.random(), 0));
										removeEntity.add(block);
									}
								}
							}

							pManager.setInfo(target, "blockWallHeight", blockHeight + 1);
							pManager.setInfo(target, "lastBlock", (double) System.currentTimeMillis());
						}

						if (dur > 8000)
							pManager.stopAnimation(target);
						break;

					case "blockrain":
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
							pManager.setInfo(target, "removeEntity", removeEntity);
						}

						// Shares the "blockWallHeight" and "lastBlock" keys with blockwalls.
						if (pManager.getInfo(target, "blockWallHeight") == null) {
							pManager.setInfo(target, "blockWallHeight", 0);
						}

						int rainHeight = (int) pManager.getInfo(target, "blockWallHeight");

						// Volleys every 50 ms from the same 40 edge cells. The sideways speed is
						// scaled by the cell's x: at dur 0 a cell at x = 5 moves at 0.5 along x,
						// cells at x = 0 rise straight up, and the direction turns with dur/300.
						if (delayPassed(target, "lastBlock", 50)) {
							if (rainHeight < 50) {
								for (int x = -5; x <= 5; x++) {
									for (int z = -5; z <= 5; z++) {
										if (!(Math.abs(x) == 5 || Math.abs(z) == 5))
											continue;
										FallingBlock block = target.getWorld().spawnFallingBlock(
												target.getLocation().add(x, 0, z), Material.STAINED_GLASS, (byte) 3);

										block.setVelocity(
												new Vector((Math.cos(dur / 300) / 10) * x, 2, ((Math.sin(dur / 300) / 10) * x)));

										block.setDropItem(false);
										removeEntity.add(block);
									}
								}
							}

							pManager.setInfo(target, "blockWallHeight", rainHeight + 1);
							pManager.setInfo(target, "lastBlock", (double) System.currentTimeMillis());
						}

						if (dur > 8000)
							pManager.stopAnimation(target);
						break;

					case "lightning":
						// Stored as the Double 5.0, so the cast on the next read succeeds.
						if (pManager.getInfo(target, "lightningRadius") == null)
							pManager.setInfo(target, "lightningRadius", 5.0);

						Double lRadius = (Double) pManager.getInfo(target, "lightningRadius");

						// One strike per tick while dur is below 7.5 s, at angle dur/200 on the
						// current radius.
						if (dur < 7500)
							target.getWorld().strikeLightning(
									target.getLocation().add(Math.cos(dur / 200) * lRadius, 0, Math.sin(dur / 200) * lRadius));

						// The radius shrinks by 0.025 per tick, so at about 20 ticks a second it
						// is near 1.25 when the strikes stop at 7.5 s. It keeps shrinking after
						// that.
						lRadius -= 0.025;
						pManager.setInfo(target, "lightningRadius", lRadius);

						if (dur > 8000)
							pManager.stopAnimation(target);
						break;

					case "lavatrap":
						// First tick: the player is centred on the block, bedrock fills the air
						// cells from the offset table, and lava is placed overhead.
						if (setToAir == null) {
							Location loc = target.getLocation();
							target.teleport(new Location(target.getWorld(), loc.getBlockX() + 0.5, loc.getY(),
									loc.getBlockZ() + 0.5, loc.getYaw(), loc.getPitch()));
							setToAir = new ArrayList<>();
							pManager.setInfo(target, "setToAir", setToAir);

							int lavaHeight = 3;

							// Read in parallel, the tables list the four cells beside the feet,
							// the cell below them, the four beside at height 2, the four beside at
							// height 3, and the cell at height 4. The loop runs over offX's 14
							// entries.
							Integer[] offX = { -1, 0, 1, 0, 0, -1, 0, 1, 0, -1, 0, 1, 0, 0 };
							Integer[] offY = { 0, 0, 0, 0, -1, 2, 2, 2, 2, lavaHeight, lavaHeight, lavaHeight, lavaHeight,
									lavaHeight + 1 };
							Integer[] offZ = { 0, 1, 0, -1, 0, 0, 1, 0, -1, 0, 1, 0, -1, 0, 0 };

							for (int i = 0; i < offX.length; i++) {
								Block block = target.getWorld().getBlockAt(
										target.getLocation().add(offX[i], offY[i], offZ[i]));
								if (block.getType() == Material.AIR) {
									setToAir.add(block);
									block.setType(Material.BEDROCK);
								}
							}

							// Every block of the column from the feet up to lavaHeight is
							// recorded, air or not, before the top one becomes lava.
							for (int i = 0; i <= lavaHeight; i++) {
								setToAir.add(target.getWorld().getBlockAt(target.getLocation().add(0, i, 0)));
							}

							target.getWorld().getBlockAt(target.getLocation().add(0, lavaHeight, 0))
									.setType(Material.LAVA);
						}

						pManager.setInfo(target, "setToAir", setToAir);

						if (dur > 10000) {
							pManager.stopAnimation(target);
						}
						break;

					case "watertrap":
						// First tick: the player is lifted 5 blocks and centred, then glass fills
						// the air cells of a 3x3 cage from one block below the feet to two above.
						if (setToAir == null) {
							Location loc = target.getLocation();
							target.teleport(new Location(target.getWorld(), loc.getBlockX() + 0.5, loc.getY() + 5,
									loc.getBlockZ() + 0.5, loc.getYaw(), loc.getPitch()));
							setToAir = new ArrayList<>();
							pManager.setInfo(target, "setToAir", setToAir);

							Integer[] offX = { -1, -1, -1, 0, 1, 1, 1, 0, 0, -1, -1, -1, 0, 1, 1, 1, 0, 0, -1, -1, -1,
									0, 1, 1, 1, 0, -1, -1, -1, 0, 1, 1, 1, 0, 0 };
							Integer[] offY = { -1, -1, -1, -1, -1, -1, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1,
									1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
							Integer[] offZ = { -1, 0, 1, 1, 1, 0, -1, -1, 0, -1, 0, 1, 1, 1, 0, -1, -1, 1, -1, 0, 1, 1,
									1, 0, -1, -1, -1, 0, 1, 1, 1, 0, -1, -1, 0 };

							for (int i = 0; i < offX.length; i++) {
								Block block = target.getWorld().getBlockAt(
										target.getLocation().add(offX[i], offY[i], offZ[i]));
								if (block.getType() == Material.AIR) {
									setToAir.add(block);
									block.setType(Material.GLASS);
								}
							}

							// Water goes into the head cell if it is air. The cell under the feet
							// becomes glowstone only if it is glass.
							Block water = target.getWorld().getBlockAt(target.getLocation().add(0, 1, 0));

							if (water.getType() == Material.AIR) {
								water.setType(Material.WATER);
								setToAir.add(water);
							}

							water = target.getWorld().getBlockAt(target.getLocation().subtract(0, 1, 0));

							if (water.getType() == Material.GLASS) {
								water.setType(Material.GLOWSTONE);
								setToAir.add(water);
							}

							// The feet cell is recorded as well.
							setToAir.add(target.getLocation().getBlock());
						}

						pManager.setInfo(target, "setToAir", setToAir);

						if (dur > 40000) {
							pManager.stopAnimation(target);
						}

						break;

					case "birthday":
						// First tick: the player is lifted one block, and cake is placed on every
						// cell of the 7x7 square under the feet that is air and rests on a solid
						// block.
						if (setToAir == null) {
							target.teleport(target.getLocation().add(0, 1, 0));
							setToAir = new ArrayList<>();

							for (int x = -3; x <= 3; x++) {
								for (int z = -3; z <= 3; z++) {
									Block block = target.getWorld().getBlockAt(target.getLocation().add(x, -1, z));
									if (block.getType() == Material.AIR && target.getWorld()
											.getBlockAt(target.getLocation().add(x, -2, z)).getType().isSolid()) {
										block.setType(Material.CAKE_BLOCK);
										setToAir.add(block);
									}
								}
							}

							pManager.setInfo(target, "setToAir", setToAir);
						}

						// After the first second, every 100 ms each cake has a 3% chance to be
						// eaten. A data value of 6 or more removes it; otherwise the player turns
						// toward it and its data rises by one, so a cake starting at 0 takes seven
						// hits.
						if (delayPassed(target, "lastCake", 100) && dur > 1000) {
							for (Block block : setToAir) {
								if (Math.random() <= 0.03) {
									block.getWorld().playSound(block.getLocation(), Sound.EAT, 1, 1);
									if (block.getData() >= 6) {
										block.setType(Material.AIR);
										// The break leaves the for-each straight after removing
										// from the list being iterated, which would otherwise fail
										// on the next step. The remaining cakes wait for the next
										// pass.
										setToAir.remove(block);
										break;
									}

									// lookAt aims from the player toward the cake, and doubling
									// the pitch tilts the view further up or down.
									Location temp = lookAt(target.getLocation(), block.getLocation());
									temp.setPitch(temp.getPitch() * 2);
									target.teleport(temp);

									block.setData((byte) (block.getData() + 1));
								}
							}

							pManager.setInfo(target, "lastCake", (double) System.currentTimeMillis());
						}

						// Swirl particles float over every remaining cake, offset by the cosine
						// and sine of dur taken as radians.
						for (Block block : setToAir)
							block.getWorld().playEffect(block.getLocation().add(0.5 + Math.cos(dur), 1, 0.5 + Math.sin(dur)),
									Effect.POTION_SWIRL, 0);

						// The run ends when every cake is gone or at 40 s. If no cake could be
						// placed, the list is empty and the run ends on its first tick.
						if (setToAir.isEmpty() || dur > 40000) {
							wManager.randomFirework(target.getLocation());

							pManager.stopAnimation(target);
						}

						break;

					case "noteblock":
						// Note blocks fill the air cells of a 5x5 square at feet level, and then
						// the player is lifted one block onto them.
						if (setToAir == null) {
							setToAir = new ArrayList<>();
							int noteRad = 2;
							for (int x = -noteRad; x <= noteRad; x++) {
								for (int z = -noteRad; z <= noteRad; z++) {
									Block block = target.getLocation().add(x, 0, z).getBlock();
									if (block.getType() == Material.AIR) {
										block.setType(Material.NOTE_BLOCK);
										setToAir.add(block);
									}
								}
							}

							target.teleport(target.getLocation().add(0, 1, 0));
							pManager.setInfo(target, "setToAir", setToAir);
						}

						// Two note particles circle 4 blocks up, on opposite sides of a radius-5
						// circle.
						target.getWorld().playEffect(
								target.getLocation().add(Math.sin(dur / 200) * 5, 4, Math.cos(dur / 200) * 5), Effect.NOTE, 0);

						target.getWorld().playEffect(
								target.getLocation().add(Math.sin(dur / 200) * -5, 4, Math.cos(dur / 200) * -5), Effect.NOTE,
								0);

						// Each note block has a 1% chance per tick to play a pling with pitch 2
						// plus a random amount between -1 and 1.
						for (Block block : setToAir) {
							if (Math.random() < 0.01) {
								block.getWorld().playSound(block.getLocation(), Sound.NOTE_PLING, 2,
										(float) (Math.random() - Math.random() + 2));

								block.getWorld().playEffect(block.getLocation().add(
										0.5 + Math.cos(dur / 200) * 0.5 * Math.cos(dur / 1000), 1 * (Math.random() + 1),
										0.5 + Math.sin(dur / 200) * 0.5 * Math.sin(dur / 1000)), Effect.NOTE, 0);
							}
						}

						if (dur > 10000)
							pManager.stopAnimation(target);
						break;

					case "blazefire":
						int bCount = 4;

						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
							for (int i = 0; i < bCount; i++) {
								// add moves pLoc, so the four blazes spawn 10, 20, 30 and 40
								// blocks up, and pLoc stays 40 higher for the rest of that tick.
								removeEntity.add(
										target.getWorld().spawnEntity(pLoc.add(0, 10, 0), EntityType.BLAZE));
							}
							pManager.setInfo(target, "removeEntity", removeEntity);
						}

						for (int i = 0; i < bCount; i++) {
							// The blazes orbit at radius 5, five blocks above pLoc, with angle
							// dur/(400 - dur/100). The divisor falls from 400 to 300 by 10 s, so
							// they speed up.
							double offX = pLoc.getX() + Math.cos(dur / (400 - (dur / 100)) + (i * 80)) * 5;
							double offZ = pLoc.getZ() + Math.sin(dur / (400 - (dur / 100)) + (i * 80)) * 5;

							removeEntity.get(i)
									.teleport(new Location(target.getLocation().getWorld(), offX, pLoc.getY() + 5, offZ));

							Blaze blaze = (Blaze) removeEntity.get(i);
							blaze.setTarget(target);
							// Each blaze is retargeted on the player and its health reset to 10 on
							// every tick.
							blaze.setHealth(10);
						}

						// Every 500 ms each blaze is turned to face pLoc and launches a small
						// fireball with itself as the shooter.
						if (delayPassed(target, "blazeLast", 500)) {
							for (int i = 0; i < bCount; i++) {
								Blaze blaze = (Blaze) removeEntity.get(i);
								blaze.teleport(lookAt(blaze.getLocation(), pLoc));

								pManager.setInfo(target, "blazeLast", (double) System.currentTimeMillis());
								Fireball ball = blaze.launchProjectile(SmallFireball.class);
								ball.setShooter(blaze);
							}
						}

						if (dur > 10000) {
							target.getWorld().createExplosion(target.getLocation(), 20);
							pManager.stopAnimation(target);
						}
						break;

					case "arrowhell":
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
						}

						// A 5 ms gap passes on almost every tick, so three arrows are added per
						// tick: one on a radius-3 circle and two 3 blocks up, each shot upward at
						// 2.
						if (delayPassed(target, "arrowLast", 5)) {
							Arrow arrow = (Arrow) target.getWorld().spawnEntity(target.getLocation()
									.add(Math.cos(dur / 200) * 3, 0, Math.sin(dur / 200) * 3), EntityType.ARROW);
							arrow.setVelocity(new Vector(Math.cos(dur / 300) / 10, 2, Math.sin(dur / 300) / 10));
							removeEntity.add(arrow);

							arrow = (Arrow) target.getWorld().spawnEntity(
									target.getLocation().add(Math.sin(dur / 200) * 2, 3, 0), EntityType.ARROW);
							arrow.setVelocity(new Vector(Math.cos(dur / 300) / 10, 2, Math.sin(dur / 300) / 10));
							removeEntity.add(arrow);

							arrow = (Arrow) target.getWorld().spawnEntity(
									target.getLocation().add(0, 3, Math.cos(dur / 200) * 2), EntityType.ARROW);
							arrow.setVelocity(new Vector(Math.sin(dur / 300) / 10, 2, Math.cos(dur / 300) / 10));
							removeEntity.add(arrow);

							pManager.setInfo(target, "removeEntity", removeEntity);
							pManager.setInfo(target, "arrowLast", (double) System.currentTimeMillis());
						}

						// Landed arrows are removed from the world but stay in the list, so the
						// list keeps growing for the whole 13 s.
						for (Entity ent : removeEntity) {
							if (ent.isOnGround())
								ent.remove();
						}

						if (dur > 13000) {
							pManager.stopAnimation(target);
						}

						break;

					case "tree":
						int treeHeight = 4;
						// The wood type and its data value are drawn again on every tick, but only
						// the draw on the tick that grows the tree is used. LOG takes data 0 to 2
						// and LOG_2 takes 0 or 1.
						Boolean treeType = new Random().nextBoolean();
						int treeId;
						if (treeType) {
							treeId = (int) Math.floor(Math.random() * 3);
						} else {
							treeId = (int) Math.floor(Math.random() * 2);
						}
						Material log;
						if (treeType) {
							log = Material.LOG;
						} else {
							log = Material.LOG_2;
						}

						// A sapling with a random data value from 0 to 4 is placed at the feet if
						// that cell is air.
						if (setToAir == null) {
							setToAir = new ArrayList<>();
							Block block = target.getLocation().getBlock();
							if (block.getType() == Material.AIR) {
								block.setType(Material.SAPLING);
								block.setData((byte) (Math.random() * 5));
								setToAir.add(block);
							}
							pManager.setInfo(target, "setToAir", setToAir);
						}

						// After 8 s the tree is grown once, guarded by the "treeGrown" flag: a
						// trunk from the feet to 4 above, then leaves from the offset table.
						if (dur > 8000) {
							if (pManager.getInfo(target, "treeGrown") == null) {
								for (int y = 0; y <= treeHeight; y++) {
									Block block = target.getWorld().getBlockAt(target.getLocation().add(0, y, 0));
									// The trunk may replace the sapling as well as air.
									if (block.getType() == Material.AIR || block.getType() == Material.SAPLING) {
										block.setType(log);
										block.setData((byte) treeId);
										setToAir.add(block);
									}
								}

								// The three tables are read in parallel as x, y and z offsets of
								// leaf cells from 2 to 5 above the feet. Only air cells become
								// leaves.
								Integer[] treeX = { -2, -2, -2, -2, -2, -2, -1, -1, -1, -1, -1, -1, -1, -1, -1,
										-1, -1, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1,
										1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2 };
								Integer[] treeY = { 2, 2, 2, 3, 3, 3, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 5,
										2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 5, 5, 5, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 4,
										4, 5, 2, 2, 2, 3, 3, 3, 3 };
								Integer[] treeZ = { -1, 0, 1, -1, 0, 1, -2, -1, 0, 1, 2, -2, -1, 0, 1, 2, -1, 0,
										1, 0, -2, -1, 1, 2, -2, -1, 1, 2, -1, 1, -1, 0, 1, -2, -1, 0, 1, 2, -2,
										-1, 0, 1, 2, 0, 1, 0, -1, 0, 1, -2, -1, 0, 1 };
								for (int i = 0; i < treeX.length; i++) {
									Block block = target.getWorld().getBlockAt(
											target.getLocation().add(treeX[i], treeY[i], treeZ[i]));
									if (block.getType() == Material.AIR) {
										block.setType(Material.LEAVES);
										setToAir.add(block);
									}
								}
								pManager.setInfo(target, "setToAir", setToAir);
								pManager.setInfo(target, "treeGrown", true);
							}
						}

						// Until the tree grows, water drips around each recorded block.
						if (dur < 8000) {
							for (Block block : setToAir) {
								block.getWorld().playEffect(block.getLocation()
										.add(Math.random() - Math.random() / 2, Math.random() - Math.random(),
												Math.random() - Math.random() / 2), Effect.WATERDRIP, 0);
							}
						}

						if (dur > 40000) {
							pManager.stopAnimation(target);
						}
						break;

					case "colorcage":
						// These are the same cage offsets as watertrap. They are built again on
						// every tick but used only on the first.
						Integer[] offX = { -1, -1, -1, 0, 1, 1, 1, 0, 0, -1, -1, -1, 0, 1, 1, 1, 0, 0, -1, -1, -1, 0, 1,
								1, 1, 0, -1, -1, -1, 0, 1, 1, 1, 0, 0 };
						Integer[] offY = { -1, -1, -1, -1, -1, -1, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1,
								1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
						Integer[] offZ = { -1, 0, 1, 1, 1, 0, -1, -1, 0, -1, 0, 1, 1, 1, 0, -1, -1, 1, -1, 0, 1, 1, 1, 0,
								-1, -1, -1, 0, 1, 1, 1, 0, -1, -1, 0 };

						// First tick: the player is lifted 5 blocks and centred, and the air cells
						// of the cage are recorded. They stay unchanged until the first colour
						// step.
						if (setToAir == null) {
							setToAir = new ArrayList<>();

							target.teleport(new Location(pLoc.getWorld(), pLoc.getBlockX() + 0.5, pLoc.getY() + 5,
									pLoc.getBlockZ() + 0.5, pLoc.getYaw(), pLoc.getPitch()));

							for (int i = 0; i < offX.length; i++) {
								Block block = target.getWorld().getBlockAt(
										target.getLocation().add(offX[i], offY[i], offZ[i]));
								if (block.getType() == Material.AIR) {
									setToAir.add(block);
								}
							}

							pManager.setInfo(target, "setToAir", setToAir);
						}

						if (pManager.getInfo(target, "colorLoc") == null) {
							pManager.setInfo(target, "colorLoc", 0);
						}
						int pos = (int) pManager.getInfo(target, "colorLoc");

						// Every 200 ms all recorded cells become stained glass with data pos. pos
						// steps through 0 to 15 and wraps, so 15 is followed by 0.
						if (delayPassed(target, "lastColor", 200)) {
							for (Block block : setToAir) {
								block.setType(Material.STAINED_GLASS);
								block.setData((byte) pos);
							}

							pos = ((pos + 1) % 16);

							pManager.setInfo(target, "colorLoc", pos);
							pManager.setInfo(target, "lastColor", (double) System.currentTimeMillis());
						}

						if (dur > 7000) {
							pManager.stopAnimation(target);
						}
						break;

					case "chickenchaos":
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
							pManager.setInfo(target, "removeEntity", removeEntity);
						}

						// A chicken every 200 ms, spawned 5 blocks up and thrown upward at 1 with
						// a sideways part that turns with dur/500, and given 10000 no-damage
						// ticks.
						if (delayPassed(target, "chickenLast", 200)) {
							Chicken chicken = (Chicken) target.getWorld()
									.spawnEntity(target.getLocation().add(0, 5, 0), EntityType.CHICKEN);
							chicken.setVelocity(new Vector(Math.sin((dur) / 500) / 5, 1, Math.cos((dur) / 500) / 5));
							chicken.setNoDamageTicks(10000);
							removeEntity.add(chicken);
							pManager.setInfo(target, "removeEntity", removeEntity);
							pManager.setInfo(target, "chickenLast", (double) System.currentTimeMillis());
						}

						// Landed chickens are removed. At 10 s every chicken in the list is
						// removed before the stop.
						for (Entity chicken : removeEntity) {
							if (chicken.isOnGround()) {
								chicken.remove();
							}
						}

						if (dur > 10000) {
							for (Entity chicken : removeEntity) {
								chicken.remove();
							}
							pManager.stopAnimation(target);
						}

						break;

					case "foodfest":
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
						}

						// Every 100 ms, three invisible armor stands without base plates, each
						// holding a random food, are thrown upward at 2: one from a radius-3
						// circle and two from 3 blocks up.
						if (delayPassed(target, "foodLast", 100)) {
							ArmorStand stand = (ArmorStand) target.getWorld().spawnEntity(
									target.getLocation().add(Math.cos(dur / 200) * 3, 0, Math.sin(dur / 200) * 3),
									EntityType.ARMOR_STAND);

							stand.setVelocity(
									new Vector(Math.cos((dur) / 300) / 5, 2, Math.sin((dur) / 300) / 5));
							stand.setVisible(false);
							stand.setBasePlate(false);
							stand.setItemInHand(new ItemStack(getFoodFest()));
							removeEntity.add(stand);

							stand = (ArmorStand) target.getWorld().spawnEntity(
									target.getLocation().add(Math.sin(dur / 200) * 2, 3, 0), EntityType.ARMOR_STAND);

							stand.setVelocity(
									new Vector(Math.cos((dur) / 300) / 10, 2, Math.sin((dur) / 300) / 10));
							stand.setBasePlate(false);
							stand.setVisible(false);
							stand.setItemInHand(new ItemStack(getFoodFest()));
							removeEntity.add(stand);

							stand = (ArmorStand) target.getWorld().spawnEntity(
									target.getLocation().add(0, 3, Math.cos(dur / 200) * 2), EntityType.ARMOR_STAND);

							stand.setVelocity(
									new Vector(Math.sin((dur) / 300) / 10, 2, Math.cos((dur) / 300) / 10));
							stand.setVisible(false);
							stand.setBasePlate(false);
							stand.setItemInHand(new ItemStack(getFoodFest()));
							removeEntity.add(stand);

							pManager.setInfo(target, "removeEntity", removeEntity);
							pManager.setInfo(target, "foodLast", (double) System.currentTimeMillis());
						}

						// On every tick each stand's right-arm pose grows by up to 0.1 radian per
						// axis, and any entity on the ground is removed.
						for (Entity ent : removeEntity) {
							Location tempLoc = ent.getLocation();
							if (ent.getType() == EntityType.ARMOR_STAND) {
								ArmorStand arm = ((ArmorStand) ent);
								arm.setRightArmPose(arm.getRightArmPose().add(Math.random() / 10,
										Math.random() / 10, Math.random() / 10));
							}
							ent.teleport(tempLoc);
							if (ent.isOnGround())
								ent.remove();
						}
						if (dur > 10000) {
							pManager.stopAnimation(target);
						}
						break;

					case "rocket":
						// First tick: the player is lifted five blocks, and buildRocket fills the
						// cells below the raised feet and records them itself.
						if (setToAir == null) {
							setToAir = new ArrayList<>();
							target.teleport(target.getLocation().add(0, 5, 0));
							buildRocket(target);
						}

						// A 5 s countdown. Every 500 ms, large explosion particles appear on the
						// recorded blocks at the player's block Y minus 4, the upper of the two
						// lowest layers, with a fizz sound.
						if (dur < 5000) {
							if (delayPassed(target, "lastRocket", 500)) {
								for (Block block : setToAir) {
									if (block.getY() == target.getLocation().getBlockY() - 4) {
										block.getWorld().playEffect(block.getLocation().add(0.5, 0, 0.5),
												Effect.EXPLOSION_LARGE, 0);
									}
								}
								target.getWorld().playSound(target.getLocation().subtract(0, 4, 0), Sound.FIZZ, 2, 2);

								pManager.setInfo(target, "lastRocket", (double) System.currentTimeMillis());
							}
						} else {
							// After 5 s the rocket climbs one block every 100 ms. The player moves
							// up, every recorded block is set to air and dropped from the list,
							// and buildRocket builds the rocket again under the new position.
							if (delayPassed(target, "moveUp", 100)) {
								target.teleport(target.getLocation().add(0, 1, 0));
								target.getWorld().playSound(target.getLocation(), Sound.GHAST_FIREBALL, 2, 2);

								for (int i = 0; i < setToAir.size(); i++) {
									Block block = setToAir.get(i);
									block.setType(Material.AIR);
									setToAir.remove(block);
									// Stepping i back after each removal keeps the index at 0,
									// because remove shifts the rest of the list left. With three
									// blocks, index 0 is removed three times.
									i--;
								}

								buildRocket(target);

								pManager.setInfo(target, "moveUp", (double) System.currentTimeMillis());
							}

							// Flame particles appear six blocks below the player, just under the
							// rocket's lowest layer.
							target.getWorld().playEffect(target.getLocation().subtract(0, 6, 0), Effect.FLAME, 0);
						}

						if (dur > 10000) {
							target.getWorld().createExplosion(target.getLocation(), 20);
							pManager.stopAnimation(target);
						}

						break;

					case "creeperexplode":
						if (removeEntity == null)
							removeEntity = new ArrayList<>();

						// A creeper every 100 ms from the eye location, thrown upward at 1 with a
						// sideways part of up to a third that turns with dur/500.
						if (delayPassed(target, "creeperLast", 100)) {
							Creeper tempCreep = (Creeper) target.getWorld().spawnEntity(target.getEyeLocation(),
									EntityType.CREEPER);

							tempCreep.setVelocity(
									new Vector((Math.cos(dur / 500)) / 3, 1, (Math.sin(dur / 500)) / 3));

							removeEntity.add(tempCreep);

							pManager.setInfo(target, "creeperLast", (double) System.currentTimeMillis());
							pManager.setInfo(target, "removeEntity", removeEntity);
						}

						if (dur > 10000) {
							target.getWorld().createExplosion(target.getLocation(), 20);
							pManager.stopAnimation(target);
						}
						break;

					case "creeperspin":
						int cCount = 10;

						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
							for (int i = 0; i < cCount; i++) {
								// add moves pLoc, so the ten creepers spawn at +10 through +100,
								// and pLoc stays 100 higher for the rest of that tick.
								removeEntity.add(target.getWorld().spawnEntity(pLoc.add(0, 10, 0), EntityType.CREEPER));
							}
							pManager.setInfo(target, "removeEntity", removeEntity);
						}

						for (int i = 0; i < cCount; i++) {
							// The creepers orbit at radius 5 at pLoc's height, and the divisor 800
							// - dur/20 falls from 800 to 300 over 10 s, so the circle speeds up.
							// Their health is reset to 10 on every tick.
							double coffX = pLoc.getX() + Math.cos(dur / (800 - (dur / 20)) + (i * 80)) * 5;
							double coffZ = pLoc.getZ() + Math.sin(dur / (800 - (dur / 20)) + (i * 80)) * 5;

							removeEntity.get(i).teleport(
									new Location(target.getLocation().getWorld(), coffX, pLoc.getY(), coffZ));

							Creeper creeperS = (Creeper) removeEntity.get(i);
							creeperS.setHealth(10.0);
						}

						if (dur > 10000) {
							target.getWorld().createExplosion(target.getLocation(), 20);
							pManager.stopAnimation(target);
						}
						break;

					case "swordkill":
						// First tick: an invisible, gravity-free stand is placed 10 blocks up,
						// shifted 0.4 on x and 0.5 on z, holding a diamond sword with its right
						// arm set to 108.22 radians about x.
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
							ArmorStand stand = (ArmorStand) target.getWorld()
									.spawnEntity(new Location(pLoc.getWorld(), pLoc.getX() + 0.4, pLoc.getY() + 10,
											pLoc.getZ() + 0.5), EntityType.ARMOR_STAND);
							stand.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
							stand.setGravity(false);
							stand.setVisible(false);
							stand.setRightArmPose(new EulerAngle(108.22, 0.0, 0.0));
							removeEntity.add(stand);

							pManager.setInfo(target, "removeEntity", removeEntity);
						}

						// Later ticks take the stand back from the stored list.
						ArmorStand stand = (ArmorStand) removeEntity.get(0);
						if (stand == null)
							break;

						// The sword drops one block per second from 10 above the player's Y and
						// reaches it at 10 s.
						stand.teleport(new Location(pLoc.getWorld(), pLoc.getX(), pLoc.getY() + 10 - ((dur / 10000) * 10),
								pLoc.getZ()));

						if (dur > 10000)
							pManager.stopAnimation(target);

						break;

					case "creeperfall":
						// First tick: a single creeper is spawned 10 blocks above the player.
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
							removeEntity.add(
									target.getWorld().spawnEntity(target.getLocation().add(0, 10, 0), EntityType.CREEPER));
							pManager.setInfo(target, "removeEntity", removeEntity);
						}

						Creeper creeperF = (Creeper) removeEntity.get(0);
						if (creeperF == null)
							break;

						// The creeper sinks at half the sword's rate: 10 - dur/2000 puts it 10
						// blocks above at the start and 5 above at 10 s. Its health is reset to 10
						// on every tick.
						creeperF.teleport(target.getLocation().add(0, 10 - ((dur / 20000) * 10), 0));
						creeperF.setHealth(10.0);

						// Lightning strikes the player with a gap of 1000 - dur/10 ms, which is
						// 1000 at the start and 200 at 8 s, until 9 s.
						if (delayPassed(target, "creeperLast", 1000 - (dur / 10)) && dur < 9000) {
							target.getWorld().strikeLightning(target.getLocation());
							pManager.setInfo(target, "creeperLast", (double) System.currentTimeMillis());
						}

						// The creeper is powered after 2 s and unpowered before that.
						if (dur > 2000) {
							creeperF.setPowered(true);
						} else {
							creeperF.setPowered(false);
						}

						if (dur > 10000) {
							target.getWorld().createExplosion(target.getLocation(), 20);
							pManager.stopAnimation(target);
						}
						break;

					case "witchattack":
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
							// Twenty witches spawn at (sin i * 5, cos i * 5) for i = 0 to 19 taken
							// as radians, which scatters them around the radius-5 circle rather
							// than spacing them evenly. Each rides an invisible, gravity-free
							// stand spawned 2 blocks lower.
							int wCount = 20;
							for (int i = 0; i < wCount; i++) {
								Witch witch = (Witch) target.getWorld().spawnEntity(
										target.getLocation().add(Math.sin(i) * 5, 0, Math.cos(i) * 5), EntityType.WITCH);
								ArmorStand tempStand = (ArmorStand) target.getWorld().spawnEntity(
										target.getLocation().add(Math.sin(i) * 5, -2, Math.cos(i) * 5),
										EntityType.ARMOR_STAND);
								tempStand.setPassenger(witch);
								tempStand.setVisible(false);
								tempStand.setGravity(false);

								removeEntity.add(witch);
								removeEntity.add(tempStand);
							}
							pManager.setInfo(target, "removeEntity", removeEntity);
						}
						// Witches in the list get health 10 on every tick, and the stands are
						// skipped by the type check.
						for (Entity ent : removeEntity) {
							if (ent.getType() == EntityType.WITCH) {
								Witch witch = (Witch) ent;
								witch.setHealth(10.0);
							}
						}
						if (dur > 10000)
							pManager.stopAnimation(target);
						break;
						
					case "smokecage":
						if(pManager.getInfo(target, "smokeHeight") == null)
							pManager.setInfo(target, "smokeHeight", 0.0);
						
						double smokeY = pManager.getDouble(target, "smokeHeight");
						
						// The radius 0.5 + cos(dur/1000) moves between -0.5 and 1.5. A negative
						// value draws the ring mirrored through the player.
						double smokeRad = 0.5 + Math.cos(dur / 1000);
						
						// About 126 points per tick (2π / 0.05). Each add on pLoc is undone by the
						// matching subtract, so every point is measured from the player.
						for(double i = 0; i < (Math.PI * 2); i += 0.05) {
							pLoc.getWorld().playEffect(pLoc.add(Math.sin(i) * smokeRad, smokeY, Math.cos(i) * smokeRad),
									Effect.SMALL_SMOKE, 0);
							pLoc.subtract(Math.sin(i) * smokeRad, smokeY, Math.cos(i) * smokeRad);
						}
						
						// The height used on this tick was stored on the previous one. The new
						// value, cos(dur/250) + 1, between 0 and 2, is stored for the next tick.
						smokeY = Math.cos(dur / 250) * 1 + 1;
						
						pManager.setInfo(target, "smokeHeight", smokeY);
						
						if(dur > 8000)
							pManager.stopAnimation(target);
							
						break;

					case "credits":
						if (removeEntity == null) {
							removeEntity = new ArrayList<>();
						}
						// The lines are read from the plugin configuration on every tick.
						List<String> credits = Main.plugin.config.getStringList("EnabledAnimations.Credits.Credits");

						// An empty list has no last line to stop on.
						if (credits.isEmpty()) {
							pManager.stopAnimation(target);
							break;
						}

						// creditPos indexes the next line to show, and creditLoc fixes the anchor
						// at the player's position on the first tick.
						if (pManager.getInfo(target, "creditPos") == null) {
							pManager.setInfo(target, "creditPos", 0);
						}
						if (pManager.getInfo(target, "creditLoc") == null) {
							pManager.setInfo(target, "creditLoc", target.getLocation());
						}

						Location cLoc = (Location) pManager.getInfo(target, "creditLoc");
						int credPos = (int) pManager.getInfo(target, "creditPos");

						// One credit line every 2 s, while credPos stays below credits.size().
						if (delayPassed(target, "lastCredit", 2000) && credPos < credits.size()) {
							// Each line is spawned 3 blocks along x from the anchor. The subtract
							// on the next line puts the stored anchor back.
							ArmorStand tempStand = (ArmorStand) target.getWorld()
									.spawnEntity(cLoc.add(3, 0, 0), EntityType.ARMOR_STAND);
							cLoc.subtract(3, 0, 0);

							tempStand.setVisible(false);
							tempStand.setCustomName(MSG.color(credits.get(credPos)));
							// An empty line still spawns a stand but hides its name, which leaves
							// a gap in the rising column.
							tempStand.setCustomNameVisible(!(credits.get(credPos).isEmpty()));
							tempStand.setGravity(false);
							removeEntity.add(tempStand);

							credPos++;

							pManager.setInfo(target, "creditPos", credPos);
							pManager.setInfo(target, "lastCredit", (double) System.currentTimeMillis());
							pManager.setInfo(target, "removeEntity", removeEntity);

							// The run stops on the same tick the last line is spawned.
							if (credPos == credits.size()) {
								pManager.stopAnimation(target);
								break;
							}
						}

						// Every credit stand rises 0.01 per tick, about 0.2 blocks a second.
						for (Entity ent : removeEntity)
							ent.teleport(ent.getLocation().add(0, 0.01, 0));

						// Once there are more than 20 stands, the oldest is removed, one per tick.
						if (removeEntity.size() > 20) {
							removeEntity.get(0).remove();
							removeEntity.remove(0);
						}
						break;

					default:
						// An id with no case sends a warning through MSG.tell and is stopped at
						// once.
						MSG.tell((Math.random() + System.currentTimeMillis()) + "",
								"%prefix% &4&lWARNING&7 &cDefective Animation: " + id + " please contact Vexmoor immediately.");
						pManager.stopAnimation(target);
					}

					// Any animation other than credits that is still running after 50 s gets the
					// same warning and is stopped. Credits are exempt and can run longer: at 2 s a
					// line, 30 lines take about a minute.
					if (dur > 50000 && !id.equalsIgnoreCase("credits")) {
						MSG.tell((Math.random() + System.currentTimeMillis()) + "",
								"%prefix% &4&lWARNING&7 &cDefective Animation: " + id + " please contact Vexmoor immediately.");
						pManager.stopAnimation(target);
					}

				}
			}
		}.runTaskTimer(Main.plugin, 0, 1);
	}

	// Returns seer with its direction set along the vector from seer towards target
	Location lookAt(Location seer, Location target) {
		// A null seer or target gives null instead of a location.
		if (seer == null || target == null) {
			return null;
		}
		Vector dirBetweenLocations = target.toVector().subtract(seer.toVector());
		// setDirection changes seer and returns it, so callers that pass a live location get it
		// changed. The direction is target minus seer, which points toward target.
		return seer.setDirection(dirBetweenLocations);
	}

	// True if no timestamp is stored under id, or more than delay ms have passed since it
	Boolean delayPassed(Player player, String id, double delay) {
		// delayPassed never stores a timestamp; each caller writes the current time under the same
		// key after acting. The test is strict: stored 1000, now 1075, delay 75 gives false, and
		// now 1076 gives true.
		if (pManager.getInfo(player, id) == null || (pManager.getInfo(player, id) != null
				&& (System.currentTimeMillis() - pManager.getDouble(player, id)) > delay))
			return true;
		else
			return false;
	}

	// Push away from loc at half strength with a fixed upward component
	Vector kbEntity(Location ent, Location loc) {
		// Example: ent (3, 64, 4) and loc (0, 64, 0) differ by (3, 0, 4), which normalises to
		// (0.6, 0, 0.8) and halves to (0.3, 0, 0.4). The y is then set to 1, giving (0.3, 1, 0.4).
		// A caller that multiplies the result scales the upward 1 as well.
		return ent.toVector().subtract(loc.toVector()).normalize().multiply(.5).setY(1);
	}

	Material getScaffoldBlock() {
		Material[] mat = { Material.STONE, Material.DIRT, Material.GLASS, Material.DIAMOND_BLOCK, Material.GOLD_BLOCK,
				Material.IRON_BLOCK, Material.COAL_BLOCK, Material.LAPIS_BLOCK, Material.REDSTONE_BLOCK,
				Material.BOOKSHELF, Material.WORKBENCH, Material.COBBLESTONE };

		// Math.random() is below 1, so the truncated index runs from 0 to 11 and never reaches the
		// array length of 12.
		return mat[(int) (Math.random() * mat.length)];
	}

	Material getFoodFest() {
		Material[] mat = { Material.COOKED_CHICKEN, Material.COOKED_BEEF, Material.COOKED_FISH, Material.COOKED_MUTTON,
				Material.COOKED_RABBIT, Material.RAW_CHICKEN, Material.RAW_FISH, Material.EGG, Material.SUGAR,
				Material.CAKE, Material.MUSHROOM_SOUP, Material.POTATO_ITEM, Material.BAKED_POTATO, Material.BREAD,
				Material.MELON, Material.CARROT };

		// The same uniform pick over the 16 foods, with indexes 0 to 15.
		return mat[(int) (Math.random() * mat.length)];
	}

	@SuppressWarnings("unchecked")
	private void buildRocket(Player target) {
		// The list is read from pManager and stored back at the end, so each rebuild appends to
		// the list that the rocket case keeps. A missing list starts a new one.
		List<Block> setToAir = (List<Block>) pManager.getInfo(target, "setToAir");
		if (setToAir == null)
			setToAir = new ArrayList<>();

		// Wool goes directly under the feet if that cell is air.
		Block woolBlock = target.getLocation().add(0, -1, 0).getBlock();
		if (woolBlock.getType() == Material.AIR) {
			woolBlock.setType(Material.WOOL);
			setToAir.add(woolBlock);
		}

		for (int x = -1; x <= 1; x++) {
			for (int y = -2; y >= -3; y--) {
				for (int z = -1; z <= 1; z++) {
					// Skipping cells where both x and z are non-zero drops the corners and leaves
					// a plus of five cells, the centre and its four neighbours, on each of layers
					// -2 and -3.
					if (x != 0 && z != 0)
						continue;
					Block block = target.getLocation().add(x, y, z).getBlock();
					if (block.getType() == Material.AIR) {
						block.setType(Material.STAINED_CLAY);
						setToAir.add(block);
					}
				}
			}
		}

		// The same plus shape on layers -4 and -5, in stained clay with data 14. Only air cells
		// are filled and recorded.
		for (int x = -1; x <= 1; x++) {
			for (int y = -4; y >= -5; y--) {
				for (int z = -1; z <= 1; z++) {
					if (x != 0 && z != 0)
						continue;
					Block block = target.getLocation().add(x, y, z).getBlock();
					if (block.getType() == Material.AIR) {
						block.setType(Material.STAINED_CLAY);
						block.setData((byte) 14);
						setToAir.add(block);
					}
				}
			}
		}

		pManager.setInfo(target, "setToAir", setToAir);
	}

}
