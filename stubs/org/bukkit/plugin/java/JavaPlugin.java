// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin
{
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final File dataFolder = new File("plugins", description.getName());
	private final File configFile = new File(dataFolder, "config.yml");
	/**
	 * Each plugin builds its own Server, whereas Bukkit's plugins share one.
	 */
	private final Server server = new Server();
	private YamlConfiguration config;

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		return false;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public Server getServer()
	{
		return server;
	}

	public YamlConfiguration getConfig()
	{
		if(config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig()
	{
		// Unlike Bukkit, sets no defaults from a config.yml inside the jar.
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(configFile);
		}
		catch(IOException e)
		{
			System.out.println("Could not save " + configFile + ": " + e);
		}
	}
}
