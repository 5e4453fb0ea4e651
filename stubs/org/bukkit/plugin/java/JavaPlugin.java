// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private Server server;
	private Map<String, Object> description;

	public final void init(Server server, Map<String, Object> description) {
		this.server = server;
		this.description = description;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		String key = name.toLowerCase();
		Object commands = description.get("commands");
		// A new PluginCommand each call, unlike Bukkit's single registered command.
		return commands instanceof Map && ((Map<?, ?>) commands).containsKey(key) ? new PluginCommand() : null;
	}
}
