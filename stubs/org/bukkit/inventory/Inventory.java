// Stand-in for a Bukkit inventory.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory
{
	private final String title;
	private final ItemStack[] slots;

	public Inventory(int size, String title)
	{
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public int getSize()
	{
		return slots.length;
	}

	public ItemStack getItem(int slot)
	{
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item)
	{
		slots[slot] = item;
	}

	public ItemStack[] getStorageContents()
	{
		return slots.clone();
	}

	public void remove(ItemStack item)
	{
		for(int i = 0; i < slots.length; i++)
		{
			if(slots[i] == item)
				slots[i] = null;
		}
	}

	public void setStorageContents(ItemStack[] items)
	{
		for(int i = 0; i < slots.length; i++)
			slots[i] = items[i] == null ? null : new ItemStack(items[i]);
	}

	public void clear(int slot)
	{
		slots[slot] = null;
	}

	/**
	 * Copies into the first empty slot, never merging with like stacks, and a full inventory drops
	 * the item.
	 */
	public void addItem(ItemStack item)
	{
		for(int i = 0; i < slots.length; i++)
		{
			if(slots[i] == null || slots[i].getType() == Material.AIR)
			{
				slots[i] = new ItemStack(item);
				return;
			}
		}
	}
}
