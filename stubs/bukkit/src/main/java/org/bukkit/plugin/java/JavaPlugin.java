// Stand-in for the Spigot 1.8.8 server: a plug-in, with its data folder, commands and own jar
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;

public class JavaPlugin implements CommandExecutor {
	private String name;
	private URL base;
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	// Called by the plugin manager with what plugin.yml says
	public void init(String name, URL base, File dataFolder, Map<?, ?> commands) {
		this.name = name;
		this.base = base;
		this.dataFolder = dataFolder;
		if (commands != null) {
			for (Map.Entry<?, ?> command : commands.entrySet()) {
				Map<?, ?> keys = (Map<?, ?>) command.getValue();
				String label = command.getKey().toString();
				// Only the usage key is read; aliases, permission and description from plugin.yml
				// are ignored, unlike Bukkit.
				this.commands.put(label, new PluginCommand(label, keys == null ? null : (String) keys.get("usage"), this));
			}
		}
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		// Exact, case-sensitive label lookup; Bukkit lowercases the name and also tries the
		// plugin-prefixed form.
		return commands.get(name);
	}

	// Copies a file of this plug-in's own jar into its data folder
	public void saveResource(String path, boolean replace) {
		File out = new File(dataFolder, path);
		if (out.exists() && !replace)
			return;
		out.getParentFile().mkdirs();
		try (InputStream in = new URL(base, path).openStream()) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalArgumentException("No resource " + path + " in " + name, e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
