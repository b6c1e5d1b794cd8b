/*
 * Runs an alchemy plugin in which players trade listed items for mana and spend mana to get items
 * back, all through a chest menu titled "Alchemy Table". onEnable builds the price list, registers
 * three crafting recipes and lays out a template menu. The command copies that template into one
 * menu per sender name and can place an item on offer in slot 15. The click handler then turns
 * plain items into mana or buys the offered item. Mana balances live in the plugin config, keyed
 * by player name, and are saved after each change.
 */
package com.welrovik.alchemy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	/**
	 * Template menu holding the layout (a chest-type inventory has 27 slots). Each sender gets a
	 * filled copy of it, and the template itself is never opened.
	 */
	Inventory alchemyTable = Bukkit.createInventory(null, InventoryType.CHEST, "Alchemy Table");
	ItemStack alchemyTableItem = new ItemStack(Material.ENCHANTMENT_TABLE);
	ItemStack alchemyChestItem = new ItemStack(Material.ENDER_CHEST);
	ItemStack alchemyCollectorItem = new ItemStack(Material.REDSTONE_LAMP_ON);
	/**
	 * Eight obsidian with a redstone block in the top middle and a diamond block in the centre.
	 * The result has no meta, so it is an ordinary enchantment table stack.
	 */
	Recipe alchemyTableRecipe = new ShapedRecipe(alchemyTableItem)
			.shape("*$*",
				   "*%*",
				   "***")
			.setIngredient('*', Material.OBSIDIAN)
			.setIngredient('%', Material.DIAMOND_BLOCK)
			.setIngredient('$', Material.REDSTONE_BLOCK);
	/**
	 * Eight obsidian around a diamond block make a plain ender chest.
	 */
	Recipe alchemyChestRecipe = new ShapedRecipe (alchemyChestItem)
			.shape("***",
				   "*%*",
				   "***"
				   )
			.setIngredient('*', Material.OBSIDIAN)
			.setIngredient('%', Material.DIAMOND_BLOCK);
	/**
	 * Obsidian corners, unlit redstone lamps on the edges and a diamond block in the centre.
	 */
	Recipe alchemyCollectorRecipe = new ShapedRecipe (alchemyCollectorItem)
			.shape("*-*",
				   "-%-",
				   "*-*")
			.setIngredient('*', Material.OBSIDIAN)
			.setIngredient('%', Material.DIAMOND_BLOCK)
			.setIngredient('-', Material.REDSTONE_LAMP_OFF);
	/**
	 * Maps each sender name to its own menu for as long as the plugin runs, so items left in it
	 * stay there between openings. The map is not written to disk.
	 */
	HashMap<String, Inventory> playerTables = new HashMap<String, Inventory>();
	YamlConfiguration players = new YamlConfiguration();
	/**
	 * players.yml in the plugin's data folder, used only by the players helper methods below.
	 */
	File file = new File(getDataFolder() + "/players.yml");
	
	private YamlConfiguration getPlayers()
	{
		if(file == null)
		{
			try 
			{
				players.save(file);
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		
		return players;
	}
	
	private void savePlayers()
	{
		if(file == null)
		{
			reloadPlayers();
		}
		try 
		{
			players.save(file);
		}
		catch(IOException ex)
		{
			
		}
	}
	
	private void reloadPlayers()
	{
		players = YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * The price list must be filled here before any command or click handler searches it.
	 */
	@Override
	public void onEnable()
	{
		Log.info("Alchemy " + this.getDescription().getVersion() + " has been enabled.");
		getServer().getPluginManager().registerEvents(this, this);
		registerItemsToAlchemy();
		getServer().addRecipe(alchemyTableRecipe);
		getServer().addRecipe(alchemyChestRecipe);
		getServer().addRecipe(alchemyCollectorRecipe);
		
		ItemStack invItem = new ItemStack(Material.OBSIDIAN);
		ItemMeta im = invItem.getItemMeta();
		im.setDisplayName(ChatColor.BLACK + "Alchemy Table");
		List<String> lore = new ArrayList<String>();
		lore.add("ALCHEMY");
		im.setLore(lore);
		invItem.setItemMeta(im);
		// Fills all 27 slots with obsidian whose lore says "ALCHEMY", so the click handler cancels
		// clicks on it.
		for(int j = 0; j < alchemyTable.getSize(); j++)
		{
			alchemyTable.setItem(j, invItem);
		}
		
		// The redstone blocks reuse the obsidian meta, so they are locked too. In the 9-wide grid,
		// slots 2, 10, 12 and 20 frame slot 11, and slots 6, 14, 16 and 24 frame slot 15. Both
		// framed slots are set to air.
		invItem = new ItemStack(Material.REDSTONE_BLOCK);
		invItem.setItemMeta(im);
		alchemyTable.setItem(2, invItem);
		alchemyTable.setItem(6, invItem);
		alchemyTable.setItem(10, invItem);
		alchemyTable.setItem(11, new ItemStack(Material.AIR));
		alchemyTable.setItem(12, invItem);
		alchemyTable.setItem(14, invItem);
		alchemyTable.setItem(15, new ItemStack(Material.AIR));
		alchemyTable.setItem(16, invItem);
		alchemyTable.setItem(20, invItem);
		alchemyTable.setItem(24, invItem);
		
		// The Transmute button sits in slot 13. Its lore has no marker word, so the click handler
		// cancels its clicks separately, by display name.
		invItem = new ItemStack(Material.ENCHANTED_BOOK);
		im = invItem.getItemMeta();
		im.setDisplayName("Transmute");
		lore = new ArrayList<String>();
		lore.add("Click here to transmute an item.");
		im.setLore(lore);
		invItem.setItemMeta(im);
		alchemyTable.setItem(13, invItem);
		
		// The mana display sits in the top-right slot. Its placeholder name is replaced when the
		// menu opens or on refresh, and its "REFRESH" lore both locks it and makes it a button.
		invItem = new ItemStack(Material.END_CRYSTAL);
		im = invItem.getItemMeta();
		im.setDisplayName("Your mana: 0000000");
		lore = new ArrayList<String>();
		lore.add("Click here to refresh your mana.");
		lore.add("REFRESH");
		im.setLore(lore);
		invItem.setItemMeta(im);
		alchemyTable.setItem(8, invItem);
	}
	
	@Override
	public void onDisable()
	{
		// Writes the config, which holds every mana balance.
		this.saveConfig();
		Log.info("Alchemy " + this.getDescription().getVersion() + " has been disabled.");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// The per-sender menu is created before the label is checked, so any sender name, the
		// console included, gets an entry.
		Inventory playerAlchemyTable = playerTables.get(sender.getName());
		if(playerAlchemyTable == null)
		{
			playerAlchemyTable = Bukkit.createInventory(null, InventoryType.CHEST, "Alchemy Table");
			playerAlchemyTable.setStorageContents(alchemyTable.getStorageContents());
			playerTables.put(sender.getName(), playerAlchemyTable);
		}
		
		if(label.equalsIgnoreCase("alchemy"))
		{
			if(sender instanceof Player)
			{
				Player p = (Player) sender;
				
				if(args.length == 0)
				{
					p.openInventory(playerAlchemyTable);
					return true;
				}
				
				// Only operators get the list. Anyone else gets true back and no output.
				if(args.length == 1 && args[0].equalsIgnoreCase("items"))
				{
					if(p.isOp())
					{
						for(transmutableItem ti : transmutableItems)
						{
							p.sendMessage(ChatColor.DARK_PURPLE + "--------------------------\n" + 
									ChatColor.GREEN + ti.getTransmutableItem().getType().toString() + 
									ChatColor.AQUA + "\nID: " + ti.getTransmutableItem().getTypeId() + 
									ChatColor.GOLD + "\nMana: " + ti.getValueOfItem());
						}
						
						p.sendMessage(ChatColor.DARK_PURPLE + "--------------------------\n");
					}
					
					return true;
				}
				
				// "/alchemy item <id>" matches the text against each entry's numeric type id. The
				// first match is offered in slot 15, named with its price and marked
				// "TRANSMUTABLE" so that clicking it buys it.
				if(args.length == 2 && args[0].equalsIgnoreCase("item"))
				{
					boolean found = false;
					for(transmutableItem i : transmutableItems)
					{
						if(String.valueOf(i.getTransmutableItem().getTypeId()).equals(args[1]))
						{
							p.openInventory(playerAlchemyTable);

							ItemStack item = new ItemStack(i.getTransmutableItem().getType());
							ItemMeta itemIm = item.getItemMeta();
							itemIm.setDisplayName("Mana: " + i.getValueOfItem());
							List<String> lore = new ArrayList<String>();
							lore.add("TRANSMUTABLE");
							itemIm.setLore(lore);
							item.setItemMeta(itemIm);
							playerAlchemyTable.setItem(15, item);
							found = true;
						}
						
						if(found) break;
					}
					
					if(!found)
						p.sendMessage(ChatColor.RED + "You cannot transmutate that item!");
					
					return true;
				}
				
				if(args.length == 3 && args[0].equalsIgnoreCase("item"))
				{
					boolean found = false;
					for(transmutableItem i : transmutableItems)
					{
						if(String.valueOf(i.getTransmutableItem().getTypeId()).equals(args[1]))
						{
							int amount = 1;
							
							try
							{
								amount = Integer.parseInt(args[2]);
							}
							catch(NumberFormatException ex)
							{
								amount = 1;
							}
							
							// The cap keeps the price value × amount within an int. For a diamond
							// at 8192, Integer.MAX_VALUE / 8192 = 262143, so asking for 300000
							// falls back to 1. Zero, negative or non-numeric counts also become 1.
							if(amount < 1 || amount > Integer.MAX_VALUE / i.getValueOfItem())
							{
								amount = 1;
							}
							
 							p.openInventory(playerAlchemyTable);

							ItemStack item = new ItemStack(i.getTransmutableItem().getType());
							item.setAmount(amount);
							ItemMeta itemIm = item.getItemMeta();
							itemIm.setDisplayName("Mana: " + i.getValueOfItem() * amount);
							List<String> lore = new ArrayList<String>();
							lore.add("TRANSMUTABLE");
							itemIm.setLore(lore);
							item.setItemMeta(itemIm);
							playerAlchemyTable.setItem(15, item);
							found = true;
						}
						
						if(found) break;
					}
					
					if(!found)
						p.sendMessage(ChatColor.RED + "You cannot transmutate that item!");
					
					return true;
				}
			}
		}
		
		// Reached for any other label, a non-player sender or an unmatched argument pattern.
		return false;
	}
	
	@EventHandler
	private void onPlayerClickItemInInventory(InventoryClickEvent e)
	{
		// Matches any top inventory with this title, in any case.
		if(e.getView().getTopInventory().getTitle() == "Alchemy Table" || e.getView().getTopInventory().getTitle().equalsIgnoreCase("Alchemy Table"))
		{
			// Items with no lore, such as the player's own plain stacks, pass through and can be
			// moved freely.
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || e.getCurrentItem().getItemMeta().getLore() == null)
				return;
			
			// Locks the layout, the offered item and the mana display in place.
			if(e.getCurrentItem().getItemMeta().getLore().contains("ALCHEMY") || e.getCurrentItem().getItemMeta().getLore().contains("TRANSMUTABLE") || e.getCurrentItem().getItemMeta().getLore().contains("REFRESH"))
				e.setCancelled(true);
			
			if("Transmute".equals(e.getCurrentItem().getItemMeta().getDisplayName()))
			{
				e.setCancelled(true);
				// Scans the clicked menu. The first price entry whose type matches adds value ×
				// stack size to the player's config balance. For example, 10 iron ingots at 256
				// give 2560 mana.
				for(ItemStack storageItem : e.getClickedInventory().getStorageContents())
				{
					// Empty slots are null; items carrying meta belong to the table layout
					if(storageItem != null && storageItem.getType().toString() != "AIR" && !storageItem.hasItemMeta())
					{	
						boolean found = false;
						int val = 0;
						for(transmutableItem it : transmutableItems)
						{
							if(it.getTransmutableItem().getType().toString() == storageItem.getType().toString())
							{
								found = true;
								e.getClickedInventory().remove(storageItem);
								val = it.getValueOfItem() * storageItem.getAmount();
								e.getWhoClicked().sendMessage(ChatColor.GREEN + "You have transmutated " + storageItem.getType().toString() + " to " + val + " mana!");
								reloadPlayers();
								getConfig().set(e.getWhoClicked().getName(), getConfig().getInt(e.getWhoClicked().getName()) + val);
								this.saveConfig();
								this.reloadConfig();
							}
							
							if(found) break;
						}
					}
				}
			}
			
			// getItemMeta returns a copy, so the new name only shows once the meta is set back on
			// the slot-8 stack.
			if(e.getCurrentItem().getItemMeta().getLore().contains("REFRESH"))
			{
				ItemStack item = e.getInventory().getItem(8);
				ItemMeta itemIm = item.getItemMeta();
				itemIm.setDisplayName("Your mana: " + this.getConfig().getInt(e.getWhoClicked().getName()));
				item.setItemMeta(itemIm);
				e.getWhoClicked().sendMessage("Mana: " + this.getConfig().getInt(e.getWhoClicked().getName()));
			}
			
			// Buys whatever sits in slot 15, priced by the first entry of the same type.
			if(e.getCurrentItem().getItemMeta().getLore().contains("TRANSMUTABLE"))
			{
				transmutableItem tItem = null;
				for(transmutableItem i : transmutableItems)
				{
					if(i.getTransmutableItem().getType() == e.getClickedInventory().getItem(15).getType())
					{
						tItem = i;
						break;
					}
				}
				
				int amount = e.getClickedInventory().getItem(15).getAmount();
				// The balance must cover the full cost. For example, 3 gold ingots cost 3 × 4096 =
				// 12288 mana.
				if(this.getConfig().getInt(e.getWhoClicked().getName()) >= tItem.getValueOfItem() * amount)
				{
					// The price list's own stack is resized to the bought amount and passed to
					// addItem.
					tItem.getTransmutableItem().setAmount(amount);
					e.getWhoClicked().getInventory().addItem(tItem.getTransmutableItem());
					// The slot is cleared and the menu closed before the balance is debited and
					// saved.
					e.getClickedInventory().clear(15);
					e.getWhoClicked().closeInventory();
					e.getWhoClicked().sendMessage(ChatColor.GREEN + "You have transmutated " + tItem.getValueOfItem() * amount + " mana to " + amount + " " + tItem.getTransmutableItem().getType().toString() + "!");
					this.getConfig().set(e.getWhoClicked().getName(), this.getConfig().getInt(e.getWhoClicked().getName()) - tItem.getValueOfItem() * amount);
					this.saveConfig();
				}
				else
				{
					e.getWhoClicked().sendMessage(ChatColor.RED + "Not enough mana!");
				}
			}
		}
	}
	
	/**
	 * Empties slot 15 on close, so an offer does not stay in the sender's stored menu.
	 */
	@EventHandler
	public void onPlayerCloseInv(InventoryCloseEvent e)
	{
		if(e.getInventory().getTitle() == "Alchemy Table" || e.getInventory().getTitle().equalsIgnoreCase("Alchemy Table"))
			if(e.getInventory().getItem(15) != null && e.getInventory().getItem(15).getType() != Material.AIR)
				e.getInventory().setItem(15, new ItemStack(Material.AIR));
	}
	
	/**
	 * Updates the slot-8 display to the opening player's balance.
	 */
	@EventHandler
	public void onPlayerOpenInv(InventoryOpenEvent e)
	{
		if(e.getInventory().getTitle() == "Alchemy Table" || e.getInventory().getTitle().equalsIgnoreCase("Alchemy Table"))
		{
			ItemStack item = e.getInventory().getItem(8);
			ItemMeta itemIm = item.getItemMeta();
			itemIm.setDisplayName("Your mana: " + this.getConfig().getInt(e.getPlayer().getName()));
			item.setItemMeta(itemIm);
		}
	}
	
	/**
	 * Adds to a balance in players.yml, then saves the file and reloads it.
	 */
	private void addValueToPlayer(String player, int value)
	{
		getPlayers().set(player, getPlayers().getInt(player) + value);
		savePlayers();
		reloadPlayers();
	}
	
	/**
	 * Changes only the in-memory players.yml and does not save it.
	 */
	private void takeValueFromPlayer(String player, int value)
	{
		getPlayers().set(player, getPlayers().getInt(player) - value);
	}
	
	private int getValueOfPlayer(String player)
	{
		return getPlayers().getInt(player);
	}
	
	/**
	 * Pairs a template stack with its mana value for a single item.
	 */
	private class transmutableItem
	{
		private ItemStack item;
		private int value;
		
		public transmutableItem(ItemStack itemstack, int valueofitem)
		{
			this.item = itemstack;
			this.value = valueofitem;
		}
		
		public ItemStack getTransmutableItem()
		{
			return this.item;
		}
		
		public int getValueOfItem()
		{
			return this.value;
		}
	}
	
	/**
	 * The lookups stop at the first entry that matches, so entry order decides which value applies
	 * to a type.
	 */
	public ArrayList<transmutableItem> transmutableItems = new ArrayList<transmutableItem>();
	
	public void registerItemsToAlchemy()
	{
		transmutableItems.add(new transmutableItem(new ItemStack(Material.DIAMOND), 8192));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.GOLD_INGOT), 4096));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.IRON_INGOT), 256));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.COBBLESTONE), 1));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.DIRT), 1));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.STONE), 1));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.ARROW), 14));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.WHEAT), 24));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.ICE), 1));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.GLASS), 1));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.EMERALD), 1024));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.GLOWSTONE_DUST), 384));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.COAL), 128));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.STRING), 12));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.FLINT), 4));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.REDSTONE), 64));
		transmutableItems.add(new transmutableItem(new ItemStack(Material.LAPIS_BLOCK), 7776));
		// This entry is built from a numeric type id instead of a Material constant.
		transmutableItems.add(new transmutableItem(new ItemStack(5), 8));
	}
}
