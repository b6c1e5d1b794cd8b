// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private int amount = 1;
	private ItemMeta meta;

	public ItemStack(Material type)
	{
		this.type = type;
	}

	public ItemStack(int id)
	{
		this(Material.getMaterial(id));
	}

	public ItemStack(ItemStack stack)
	{
		this(stack.type);
		this.amount = stack.amount;
		this.meta = stack.meta;
	}

	public Material getType()
	{
		return type;
	}

	public int getTypeId()
	{
		return type.getId();
	}

	public int getAmount()
	{
		return amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	/**
	 * True once any meta is set, even an empty one, whereas Bukkit requires non-empty meta.
	 */
	public boolean hasItemMeta()
	{
		return meta != null;
	}

	public ItemMeta getItemMeta()
	{
		return meta == null ? new ItemMeta() : new ItemMeta(meta);
	}

	public void setItemMeta(ItemMeta meta)
	{
		this.meta = new ItemMeta(meta);
	}
}
