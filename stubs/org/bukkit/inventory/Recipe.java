// Stand-in for Bukkit's Recipe: something a server can craft.
package org.bukkit.inventory;

import org.bukkit.Material;

public interface Recipe
{
	ItemStack getResult();

	boolean matches(Material[] grid);
}
