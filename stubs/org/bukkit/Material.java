// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material
{
	/**
	 * Holds only some of Bukkit's materials, so valueOf throws for any other name.
	 */
	AIR(0), STONE(1), DIRT(3), COBBLESTONE(4), WOOD(5), GLASS(20), LAPIS_BLOCK(22), OBSIDIAN(49),
	DIAMOND_BLOCK(57), ICE(79), ENCHANTMENT_TABLE(116), REDSTONE_LAMP_OFF(123), REDSTONE_LAMP_ON(124),
	ENDER_CHEST(130), REDSTONE_BLOCK(152), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265),
	GOLD_INGOT(266), STRING(287), WHEAT(296), FLINT(318), REDSTONE(331), GLOWSTONE_DUST(348),
	EMERALD(388), ENCHANTED_BOOK(403), END_CRYSTAL(426);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public static Material getMaterial(int id)
	{
		for(Material material : values())
		{
			if(material.id == id)
				return material;
		}
		return null;
	}
}
