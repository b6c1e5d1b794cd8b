// Stand-in for Bukkit's CommandSender: whoever sends a command.
package org.bukkit.command;

public interface CommandSender
{
}
