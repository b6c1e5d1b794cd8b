// Stand-in for a server's console: it loads the plugin named in plugin.yml and plays one player's typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Console
{
	public static void main(String[] args) throws Exception
	{
		PluginDescriptionFile description = new PluginDescriptionFile(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Player player = new Player(args.length > 0 ? args[0] : "Steve", args.length > 1 && args[1].equals("op"), plugin.getServer());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
		{
			try
			{
				play(plugin, player, line.trim().split("\\s+"));
			}
			catch(Exception e)
			{
				System.out.println("Error: " + e);
			}
		}
		plugin.onDisable();
	}

	private static void play(JavaPlugin plugin, Player player, String[] words)
	{
		InventoryView view = player.getOpenInventory();
		if(view == null && (words[0].equals("put") || words[0].equals("click")))
			throw new IllegalStateException("no inventory is open");
		switch(words[0])
		{
			// Any /alchemy line goes straight to this plugin's onCommand with a bare Command,
			// whereas a real server looks the label up among the commands declared in plugin.yml.
			case "/alchemy":
				plugin.onCommand(player, new Command(), "alchemy", Arrays.copyOfRange(words, 1, words.length));
				break;
			case "put":
				// Writes straight into the slot without firing any event, unlike a player's drag
				// on a real server.
				ItemStack stack = new ItemStack(Material.valueOf(words[1]));
				stack.setAmount(Integer.parseInt(words[2]));
				view.getTopInventory().setItem(Integer.parseInt(words[3]), stack);
				break;
			case "click":
				InventoryClickEvent click = new InventoryClickEvent(view, Integer.parseInt(words[1]));
				plugin.getServer().getPluginManager().callEvent(click);
				if(click.isCancelled())
					System.out.println("Click cancelled.");
				break;
			case "close":
				player.closeInventory();
				break;
			case "craft":
				Material[] grid = new Material[9];
				for(int i = 0; i < 9; i++)
					grid[i] = Material.valueOf(words[i + 1]);
				ItemStack result = plugin.getServer().craft(grid);
				if(result != null)
					player.getInventory().addItem(result);
				System.out.println(result == null ? "Nothing matches." : "Crafted " + result.getType() + ".");
				break;
			case "show":
				if(view != null)
					show(view.getTopInventory());
				show(player.getInventory());
				break;
			default:
				System.out.println("Type /alchemy ..., put MATERIAL AMOUNT SLOT, click SLOT, craft M1..M9, close, show or stop.");
		}
	}

	private static void show(Inventory inventory)
	{
		System.out.println(inventory.getTitle() + ":");
		for(int slot = 0; slot < inventory.getSize(); slot++)
		{
			ItemStack item = inventory.getItem(slot);
			if(item != null && item.getType() != Material.AIR)
				System.out.println("  " + slot + ": " + item.getAmount() + " " + item.getType() + (item.hasItemMeta() ? " \"" + item.getItemMeta().getDisplayName() + "\" " + item.getItemMeta().getLore() : ""));
		}
	}
}
