// Stand-in for Bukkit's ShapedRecipe: a result, a shape of rows and the material of each letter.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe
{
	private final ItemStack result;

	public ShapedRecipe(ItemStack result)
	{
		this.result = result;
	}

	public ShapedRecipe shape(String... rows)
	{
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material material)
	{
		return this;
	}
}
