// Stand-in for Bukkit's Recipe.
package org.bukkit.inventory;

import org.bukkit.Material;

public interface Recipe
{
	ItemStack getResult();

	boolean matches(Material[] grid);
}
