// Bukkit API and server stand-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Set<String> enabled = new HashSet<> ();
	private final List<Listener> listeners = new ArrayList<> ();
	private final Map<String, Player> players = new HashMap<> ();
	private final JavaPlugin plugin;

	public Server (File pluginsFolder, String... otherPlugins) throws Exception {
		Map<String, Object> description = new Yaml ().load (Server.class.getResourceAsStream ("/plugin.yml"));
		String name = (String) description.get ("name");
		plugin = (JavaPlugin) Class.forName ((String) description.get ("main")).getConstructor ().newInstance ();
		plugin.init (this, new File (pluginsFolder, name), ((Map<String, ?>) description.get ("commands")).keySet ());
		Collections.addAll (enabled, otherPlugins);
		plugin.onEnable ();
		enabled.add (name);
	}

	public static void main (String[] args) throws Exception {
		Server server = new Server (new File ("plugins"), args);
		for (Scanner in = new Scanner (System.in); in.hasNextLine (); )
			server.play (in.nextLine ());
		server.plugin.onDisable ();
	}

	public Object play (String line) throws ReflectiveOperationException {
		String[] words = line.split (" ");
		Player player = getPlayer (words [0]);
		Command command = plugin.getCommand (words [1].substring (1));
		Object event = words [1].equals ("join") ? new PlayerJoinEvent (player)
			: words [1].equals ("respawn") ? new PlayerRespawnEvent (player)
			: words [1].equals ("teleport") ? new PlayerTeleportEvent (player)
			: words [1].equals ("click") && player.getOpenInventory () != null ? new InventoryClickEvent (player, Integer.parseInt (words [2]))
			: null;

		if (event != null)
			callEvent (event);
		else if (words [1].startsWith ("/") && command != null)
			command.execute (player, Arrays.copyOfRange (words, 2, words.length));
		System.out.println ("[" + words [0] + "] helmet: " + player.getInventory ().getHelmet ());
		return event;
	}

	public JavaPlugin getPlugin () { return plugin; }
	public Player getPlayer (String name) { return players.computeIfAbsent (name, Player::new); }
	/**
	 * Returns the server itself, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager () { return this; }
	public void registerEvents (Listener listener, JavaPlugin plugin) { listeners.add (listener); }
	public boolean isPluginEnabled (String name) { return enabled.contains (name); }

	public void callEvent (Object event) throws ReflectiveOperationException {
		// Calls every public @EventHandler method whose first parameter accepts the event, in
		// registration order, with none of Bukkit's priorities or ignoreCancelled checks.
		for (Listener listener : listeners)
			for (Method method : listener.getClass ().getMethods ())
				if (method.isAnnotationPresent (EventHandler.class) && method.getParameterTypes () [0].isInstance (event))
					method.invoke (listener, event);
	}
}
