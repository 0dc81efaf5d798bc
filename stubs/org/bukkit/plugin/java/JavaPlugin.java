// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private final Map<String, Command> commands = new HashMap<> ();
	private final FileConfiguration config = new FileConfiguration ();
	private Server server;
	private File configFile;

	public void init (Server server, File dataFolder, Set<String> commandNames) throws IOException {
		this.server = server;
		configFile = new File (dataFolder, "config.yml");
		if (configFile.exists ())
			try (Reader in = new FileReader (configFile)) {
				// Reads only the file, where Bukkit also sets defaults from the jar's config.yml.
				config.putAll (new Yaml ().<Map<String, Object>>load (in));
			}
		for (String name : commandNames)
			commands.put (name, new Command (name));
	}

	public void saveConfig () {
		configFile.getParentFile ().mkdirs ();
		try (Writer out = new FileWriter (configFile)) {
			new Yaml ().dump (new HashMap<> (config), out);
		} catch (IOException e) {
			throw new UncheckedIOException (e);
		}
	}

	public FileConfiguration getConfig () { return config; }
	public Server getServer () { return server; }
	public Command getCommand (String name) { return commands.get (name); }
	public void onEnable () { }
	public void onDisable () { }
	public boolean onCommand (CommandSender sender, Command command, String label, String[] args) { return false; }

	public static class FileConfiguration extends HashMap<String, Object> {

		public String getString (String path) { return Objects.toString (get (path), null); }
		public boolean isSet (String path) { return containsKey (path); }
		/**
		 * A null value keeps the key, so isSet stays true, where Bukkit removes the path.
		 */
		public void set (String path, Object value) { put (path, value); }
		public FileConfiguration options () { return this; }
		public void copyDefaults (boolean copy) { }
	}
}
