// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
	private final Map<String, Object> values;

	public PluginDescriptionFile(InputStream stream)
	{
		this.values = new Yaml().load(stream);
	}

	/**
	 * Missing keys give the text "null", whereas Bukkit rejects such files.
	 */
	public String getName()
	{
		return String.valueOf(values.get("name"));
	}

	public String getVersion()
	{
		return String.valueOf(values.get("version"));
	}

	public String getMain()
	{
		return String.valueOf(values.get("main"));
	}
}
