// Stand-in for the Bukkit server API, and for the server: main() enables the plug-in
// that plugin.yml names, then delivers "A hits B" lines from standard input.
package org.bukkit;

import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; this class also acts as the server, enabling the plugin.yml
 * main class and firing damage events itself.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void enable() throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		try {
			plugin.onEnable();
		} catch (Throwable e) {
			System.out.println("Error occurred while enabling " + description.get("name") + ": " + e);
		}
	}

	// True when the damage is not cancelled.
	public boolean hit(String attacker, String victim) throws Exception {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(entity(attacker), entity(victim));
		pluginManager.callEvent(event);
		return !event.isCancelled();
	}

	private static Entity entity(String name) {
		return name.equals("mob") ? new Entity() : new Player(name, false);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable();
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			String[] words = console.nextLine().trim().split("\\s+");
			if (words.length == 3 && words[1].equals("hits")) {
				System.out.println(words[2] + (server.hit(words[0], words[2]) ? " is hurt" : " is not hurt"));
			}
		}
	}
}
