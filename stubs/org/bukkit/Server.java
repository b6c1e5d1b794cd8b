// Stand-in for a Bukkit server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

/**
 * A concrete class here, whereas Bukkit's Server is an interface.
 */
public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final List<Recipe> recipes = new ArrayList<Recipe>();

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public boolean addRecipe(Recipe recipe)
	{
		return recipes.add(recipe);
	}

	public ItemStack craft(Material[] grid)
	{
		for(Recipe recipe : recipes)
		{
			if(recipe.matches(grid))
				return recipe.getResult();
		}
		return null;
	}
}
