// Stand-in for Bukkit's InventoryCloseEvent.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * No getPlayer here, unlike Bukkit's.
 */
public class InventoryCloseEvent extends InventoryEvent
{
	public InventoryCloseEvent(InventoryView view)
	{
		super(view);
	}
}
