// Stand-in for Bukkit's InventoryEvent.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryEvent
{
	private final InventoryView view;

	public InventoryEvent(InventoryView view)
	{
		this.view = view;
	}

	public InventoryView getView()
	{
		return view;
	}

	public Inventory getInventory()
	{
		return view.getTopInventory();
	}
}
