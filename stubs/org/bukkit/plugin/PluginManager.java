// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

	/**
	 * Ignores the plugin and priority, and since handlers are keyed by method, a second listener
	 * of one class replaces the first.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for(Method method : listener.getClass().getDeclaredMethods())
		{
			if(method.isAnnotationPresent(EventHandler.class))
			{
				method.setAccessible(true);
				handlers.put(method, listener);
			}
		}
	}

	public void callEvent(InventoryEvent event)
	{
		for(Map.Entry<Method, Listener> handler : handlers.entrySet())
		{
			if(handler.getKey().getParameterTypes()[0].isInstance(event))
			{
				try
				{
					handler.getKey().invoke(handler.getValue(), event);
				}
				catch(ReflectiveOperationException e)
				{
					System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getKey().getName() + ": " + (e.getCause() == null ? e : e.getCause()));
				}
			}
		}
	}
}
