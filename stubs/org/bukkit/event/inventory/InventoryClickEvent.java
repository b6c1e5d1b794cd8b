// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent
{
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int slot)
	{
		super(view);
		this.slot = slot;
	}

	public Inventory getClickedInventory()
	{
		// Always the top inventory, whereas Bukkit gives the bottom inventory for clicks there.
		return getInventory();
	}

	public ItemStack getCurrentItem()
	{
		return getInventory().getItem(slot);
	}

	public Player getWhoClicked()
	{
		return getView().getPlayer();
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
