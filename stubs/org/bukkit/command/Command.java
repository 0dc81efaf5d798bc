// Bukkit API stand-in.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

	private final String name;
	private JavaPlugin executor;

	public Command (String name) { this.name = name; }
	public String getName () { return name; }
	public void setExecutor (JavaPlugin executor) { this.executor = executor; }
	/**
	 * Ignores the result, where Bukkit shows usage when it is false.
	 */
	public void execute (CommandSender sender, String[] args) { executor.onCommand (sender, this, name, args); }
}
