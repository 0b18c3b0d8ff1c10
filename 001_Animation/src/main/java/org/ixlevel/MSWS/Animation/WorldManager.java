/*
 * Maps a block type to the sound of breaking it and spawns fireworks with a random look at a
 * location. The one Random field is used only by randomFirework, and getSound needs no state.
 */
package org.ixlevel.MSWS.Animation;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class WorldManager {
	Random random = new Random();

	// The sound of breaking a block of this type
	public Sound getSound(Material mat) {
		// The grouped cases fall through to one shared return, and any type not listed, stone or
		// otherwise, falls to DIG_STONE.
		switch (mat) {
		case LOG:
		case LOG_2:
		case BOOKSHELF:
		case WORKBENCH:
		case NOTE_BLOCK:
			return Sound.DIG_WOOD;
		case GRASS:
		case DIRT:
		case LEAVES:
		case SAPLING:
		case SLIME_BLOCK:
			return Sound.DIG_GRASS;
		case SAND:
			return Sound.DIG_SAND;
		case GRAVEL:
			return Sound.DIG_GRAVEL;
		case GLASS:
		case STAINED_GLASS:
		case ICE:
		case GLOWSTONE:
		case BEACON:
			return Sound.GLASS;
		case WOOL:
		case CACTUS:
		case CAKE_BLOCK:
			return Sound.DIG_WOOL;
		case SNOW_BLOCK:
			return Sound.DIG_SNOW;
		default:
			return Sound.DIG_STONE;
		}
	}

	// A firework at loc with a random shape and random colours
	public void randomFirework(Location loc) {
		Firework firework = (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
		FireworkMeta meta = firework.getFireworkMeta();
		FireworkEffect.Type[] types = FireworkEffect.Type.values();
		// Each firework gets one effect: a random shape out of all FireworkEffect.Type values, and
		// a main and a fade colour. Each colour comes from nextInt(0x1000000), which gives 0 to
		// 0xFFFFFF and so covers every 24-bit RGB value.
		meta.addEffect(FireworkEffect.builder().with(types[random.nextInt(types.length)])
				.withColor(Color.fromRGB(random.nextInt(0x1000000))).withFade(Color.fromRGB(random.nextInt(0x1000000)))
				.build());
		// The edited meta is written back onto the entity so that the spawned firework carries the
		// effect.
		firework.setFireworkMeta(meta);
	}
}
