// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe
{
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new HashMap<Character, Material>();
	private String[] rows;

	public ShapedRecipe(ItemStack result)
	{
		this.result = result;
	}

	public ShapedRecipe shape(String... rows)
	{
		this.rows = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material material)
	{
		ingredients.put(key, material);
		return this;
	}

	public ItemStack getResult()
	{
		return new ItemStack(result);
	}

	/**
	 * Needs three rows of three keys in fixed positions, whereas Bukkit allows smaller shapes
	 * anywhere in the grid.
	 */
	public boolean matches(Material[] grid)
	{
		for(int i = 0; i < 9; i++)
		{
			Material ingredient = ingredients.get(rows[i / 3].charAt(i % 3));
			if(grid[i] != (ingredient == null ? Material.AIR : ingredient))
				return false;
		}
		return true;
	}
}
