// Stand-in for Bukkit's InventoryType: the chest.
package org.bukkit.event.inventory;

public enum InventoryType
{
	CHEST
}
