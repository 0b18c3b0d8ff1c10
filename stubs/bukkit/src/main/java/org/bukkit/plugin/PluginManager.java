// Stand-in for the Spigot 1.8.8 server: loads the plug-ins from their jars, finds them by name and passes events to their listeners
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final File pluginsFolder;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public PluginManager(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	// Loads each jar (or classes folder) by its plugin.yml, then enables them. One class loader
	// holds them all, so a plug-in sees another's classes.
	public void load(File... jars) throws Exception {
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++)
			urls[i] = jars[i].toURI().toURL();
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		List<JavaPlugin> loaded = new ArrayList<>();
		for (File jar : jars) {
			URL base = jar.isDirectory() ? jar.toURI().toURL() : new URL("jar:" + jar.toURI() + "!/");
			Map<String, Object> yml;
			try (InputStream in = new URL(base, "plugin.yml").openStream()) {
				yml = new Yaml().load(in);
			}
			String name = (String) yml.get("name");
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(name, base, new File(pluginsFolder, name), (Map<?, ?>) yml.get("commands"));
			loaded.add(plugin);
		}
		plugins.addAll(loaded);
		for (JavaPlugin plugin : loaded)
			plugin.onEnable();
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public JavaPlugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getName().equals(name))
				return plugin;
		}
		return null;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
				handlers.put(method, listener);
		}
	}

	// Calls every handler that takes this event
	public void callEvent(Event event) {
		// Handlers run in registration order; Bukkit sorts them by EventPriority, which is not
		// looked at here.
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (ReflectiveOperationException e) {
					// A throwing handler ends this call and skips the handlers after it, whereas
					// Bukkit logs the error and goes on.
					throw new IllegalStateException(e.getCause());
				}
			}
		}
	}

	public void disable() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}
}
