// Stand-in for Bukkit's Recipe: something a server can craft.
package org.bukkit.inventory;

public interface Recipe
{
}
