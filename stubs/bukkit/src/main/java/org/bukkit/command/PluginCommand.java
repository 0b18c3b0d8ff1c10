// Stand-in for the Spigot 1.8.8 server: a command of a plug-in's plugin.yml
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, JavaPlugin plugin) {
		super(name, usage);
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// Runs the executor that was set, else the plug-in itself; false prints the usage
	public void execute(CommandSender sender, String label, String[] args) {
		if (!(executor != null ? executor : plugin).onCommand(sender, this, label, args) && getUsage() != null) {
			for (String line : getUsage().replace("<command>", label).split("\n"))
				sender.sendMessage(line);
		}
	}
}
