// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	/**
	 * Stores the path as one flat key, whereas Bukkit splits dotted paths into nested sections.
	 */
	public void set(String path, Object value)
	{
		values.put(path, value);
	}

	public int getInt(String path)
	{
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void save(File file) throws IOException
	{
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(values, out);
		}
	}

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		if(file.isFile())
		{
			try(Reader in = Files.newBufferedReader(file.toPath()))
			{
				Map<String, Object> values = new Yaml().load(in);
				if(values != null)
					config.values = values;
			}
			catch(IOException e)
			{
				System.out.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}
}
