// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender
{
	private final String name;
	private final boolean op;
	private final Server server;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private InventoryView view;

	public Player(String name, boolean op, Server server)
	{
		this.name = name;
		this.op = op;
		this.server = server;
	}

	public String getName()
	{
		return name;
	}

	public boolean isOp()
	{
		return op;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public InventoryView getOpenInventory()
	{
		return view;
	}

	public void sendMessage(String message)
	{
		// Prints to standard output with colour codes stripped, instead of sending the message to
		// a client.
		System.out.println(message.replaceAll("\u00A7.", ""));
	}

	public void openInventory(Inventory inventory)
	{
		closeInventory();
		view = new InventoryView(this, inventory);
		server.getPluginManager().callEvent(new InventoryOpenEvent(view));
	}

	public void closeInventory()
	{
		if(view != null)
		{
			server.getPluginManager().callEvent(new InventoryCloseEvent(view));
			view = null;
		}
	}
}
