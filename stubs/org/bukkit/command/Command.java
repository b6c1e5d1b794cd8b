// Stand-in for Bukkit's Command: the command that a player typed.
package org.bukkit.command;

public class Command
{
}
