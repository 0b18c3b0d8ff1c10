// Stand-in for the Spigot 1.8.8 server: a configuration read by dotted paths
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
	private final Map<?, ?> root;

	public FileConfiguration(Map<?, ?> root) {
		this.root = root == null ? new HashMap<>() : root;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map))
				return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof Map ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			// Adds every item as text, where Bukkit skips items that are neither strings nor
			// wrapped primitives.
			for (Object line : (List<?>) value)
				list.add(String.valueOf(line));
		}
		return list;
	}
}
