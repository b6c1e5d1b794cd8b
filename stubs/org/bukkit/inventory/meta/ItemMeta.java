// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain class here, whereas Bukkit's ItemMeta is an interface.
 */
public class ItemMeta
{
	private String displayName;
	private List<String> lore;

	public ItemMeta()
	{
	}

	public ItemMeta(ItemMeta meta)
	{
		this.displayName = meta.displayName;
		this.lore = meta.lore;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public List<String> getLore()
	{
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore)
	{
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}
}
