// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor
{
	/**
	 * Only six of Bukkit's colour codes exist here.
	 */
	BLACK('0'), DARK_PURPLE('5'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}
}
