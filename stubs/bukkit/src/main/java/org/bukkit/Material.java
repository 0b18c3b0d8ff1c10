// Stand-in for the Spigot 1.8.8 server: the block and item types the plug-ins name, and the ground block
package org.bukkit;

public enum Material {
	AIR(false), GRASS(true), DIRT(true), STONE(true), COBBLESTONE(true), SAND(true), GRAVEL(true), BEDROCK(true),
	OBSIDIAN(true), SMOOTH_BRICK(true), ICE(true), SNOW_BLOCK(true), CACTUS(true), WOOL(true), GLASS(true),
	STAINED_GLASS(true), STAINED_CLAY(true), GLOWSTONE(true), BEACON(true), SLIME_BLOCK(true), ANVIL(true),
	NOTE_BLOCK(true), BOOKSHELF(true), WORKBENCH(true), LOG(true), LOG_2(true), LEAVES(true), SAPLING(false),
	CAKE_BLOCK(true), LAVA(false), WATER(false), DIAMOND_BLOCK(true), GOLD_BLOCK(true), IRON_BLOCK(true),
	COAL_BLOCK(true), LAPIS_BLOCK(true), REDSTONE_BLOCK(true), DIAMOND_SWORD(false), DIAMOND_HELMET(false),
	DIAMOND_CHESTPLATE(false), DIAMOND_LEGGINGS(false), DIAMOND_BOOTS(false), COOKED_CHICKEN(false),
	COOKED_BEEF(false), COOKED_FISH(false), COOKED_MUTTON(false), COOKED_RABBIT(false), RAW_CHICKEN(false),
	RAW_FISH(false), EGG(false), SUGAR(false), CAKE(false), MUSHROOM_SOUP(false), POTATO_ITEM(false),
	BAKED_POTATO(false), BREAD(false), MELON(false), CARROT(false);

	private final boolean solid;

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}

	/**
	 * Matches names only, ignoring case, and gives null for null, while Bukkit also takes numeric
	 * ids and spaces for underscores, and throws on null.
	 */
	public static Material matchMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equalsIgnoreCase(name))
				return material;
		}
		return null;
	}
}
