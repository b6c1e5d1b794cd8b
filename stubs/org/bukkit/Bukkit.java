// Stand-in for Bukkit's static entry point.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public final class Bukkit
{
	public static Inventory createInventory(Object holder, InventoryType type, String title)
	{
		// Holder and type are ignored, so every inventory has 27 slots, Bukkit's CHEST size.
		return new Inventory(27, title);
	}
}
