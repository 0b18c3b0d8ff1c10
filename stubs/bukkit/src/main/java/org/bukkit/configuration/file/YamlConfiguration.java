// Stand-in for the Spigot 1.8.8 server: a configuration loaded from a YAML file
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public YamlConfiguration(Map<?, ?> root) {
		super(root);
	}

	// A missing or unreadable file gives an empty configuration
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return new YamlConfiguration(new Yaml().load(in));
		} catch (IOException e) {
			return new YamlConfiguration(null);
		}
	}
}
