// Stand-in for the server's own copy of jline's Log.
package org.bukkit.craftbukkit.libs.jline.internal;

public final class Log
{
	public static void info(Object... messages)
	{
		jline.internal.Log.info(messages);
	}
}
