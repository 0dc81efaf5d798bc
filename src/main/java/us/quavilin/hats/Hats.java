/*
 * Lets players pick a decorative block from a chest menu and wear it in their helmet slot, with
 * each choice kept in the plugin config under the player's UUID. The hat command opens the menu
 * for permitted players. A click in the menu stores the choice through setHat, which saves the
 * config and then calls applyHat to equip the stored item. Join, teleport and respawn events call
 * applyHat again, so the stored hat replaces whatever helmet is worn.
 */
package us.quavilin.hats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Hats extends JavaPlugin implements Listener {

	private Permission usePermission = new Permission ("hats.use");

	/**
	 * The menu shows these in array order, and clicks are accepted only on items similar to one of
	 * them; the 28 entries fill slots 0 to 27 of the 54-slot menu.
	 */
	public static ItemStack[] hatItems = new ItemStack[] {
		createHatItem (Material.STAINED_GLASS, 1),
		createHatItem (Material.STAINED_GLASS, 2),
		createHatItem (Material.STAINED_GLASS, 3),
		createHatItem (Material.STAINED_GLASS, 4),
		createHatItem (Material.STAINED_GLASS, 5),
		createHatItem (Material.STAINED_GLASS, 6),
		createHatItem (Material.STAINED_GLASS, 7),
		createHatItem (Material.STAINED_GLASS, 8),
		createHatItem (Material.STAINED_GLASS, 9),
		createHatItem (Material.STAINED_GLASS, 10),
		createHatItem (Material.STAINED_GLASS, 11),
		createHatItem (Material.STAINED_GLASS, 12),
		createHatItem (Material.STAINED_GLASS, 13),
		createHatItem (Material.STAINED_GLASS, 14),
		createHatItem (Material.STAINED_GLASS, 15),
		createHatItem (Material.CHEST, 0),
		createHatItem (Material.PISTON_BASE, 0),
		createHatItem (Material.PISTON_STICKY_BASE, 0),
		createHatItem (Material.GOLD_BLOCK, 0),
		createHatItem (Material.DIAMOND_BLOCK, 0),
		createHatItem (Material.EMERALD_BLOCK, 0),
		createHatItem (Material.IRON_BLOCK, 0),
		createHatItem (Material.LAPIS_BLOCK, 0),
		createHatItem (Material.REDSTONE_BLOCK, 0),
		createHatItem (Material.NOTE_BLOCK, 0),
		createHatItem (Material.COAL_BLOCK, 0),
		createHatItem (Material.BRICK, 0),
		createHatItem (Material.MELON_BLOCK, 0)};

	@Override
	public void onEnable() {
		// saveConfig here writes the config file without merging in default values.
		getConfig ().options ().copyDefaults (false);
		saveConfig ();

		getServer ().getPluginManager ().registerEvents (this, this);
		this.getCommand ("hat").setExecutor (this);

		super.onEnable ();
	}

	@Override
	public void onDisable() {
		saveConfig ();
		super.onDisable ();
	}

	@Override
	public boolean onCommand (CommandSender sender, Command command, String label,
							  String[] args) {

		if (command.getName ().equalsIgnoreCase ("hat") && sender instanceof Player) {
			Player player = (Player)sender;

			if (player.hasPermission (usePermission))
				HatMenu.openMenu (player);
			else
				player.sendMessage (ChatUtil.colorize ("&cDonate at&b http://server.example &cto unlock this perk!"));
		}

		// Always true, so Bukkit never prints the command's usage text, even for console senders.
		return true;
	}

	public void applyHat (Player player) {
		// The value is "NONE", "MATERIAL" or "MATERIAL:data", keyed by the player's UUID string.
		String hatData = getConfig ().getString (player.getUniqueId ().toString ());

		// Players without a stored hat have nothing to apply
		if (hatData == null)
			return;

		// Removing took the hat off; a helmet worn since stays
		if (hatData.equalsIgnoreCase ("NONE"))
			return;
		else {
			// Stored as "MATERIAL:data" or just "MATERIAL"
			if (hatData.contains (":")) {
				// For "STAINED_GLASS:3", materialName is "STAINED_GLASS" and durability is "3",
				// giving one stained glass helmet with durability 3.
				String [] hatDataArray = hatData.split (":");
				String materialName = hatDataArray [0];
				String durability = hatDataArray [1];

				// The data part must parse as a byte (-128 to 127), or Byte.valueOf throws
				// NumberFormatException.
				player.getInventory ().setHelmet (new ItemStack (parseMaterial (materialName), 1, (short) Byte.valueOf (durability).byteValue ()));
			}
			else
				player.getInventory ().setHelmet (new ItemStack (parseMaterial (hatData)));
		}
	}

	public Material parseMaterial (String name) {
		// Material.valueOf needs the exact enum constant name and throws IllegalArgumentException
		// for anything else.
		return Material.valueOf (name);
	}

	public void setHat (Player player, String hatData) {
		// The config is saved before applying, so the choice outlives a restart even if applying
		// it throws.
		getConfig ().set (player.getUniqueId ().toString (), hatData);
		saveConfig ();

		applyHat (player);
	}

	public static ItemStack createHatItem (Material material, int data) {
		// Zero uses the plain constructor; any other value is narrowed to a byte and stored as
		// durability, e.g. 5 gives durability 5.
		if (data == 0) {
			ItemStack item = new ItemStack (material, 1);
			ItemMeta meta = item.getItemMeta ();
			item.setItemMeta (meta);

			return item;

		} else {
			ItemStack item = new ItemStack (material, 1, (short) (byte) data);
			ItemMeta meta = item.getItemMeta ();
			item.setItemMeta (meta);

			return item;
		}
	}

	@EventHandler
	public void onPlayerJoin (PlayerJoinEvent event) {
		// Players with no stored entry get "GLASS:0" as a default hat only while this other plugin
		// is enabled.
		boolean ffaEnabled = getServer ().getPluginManager ().isPluginEnabled ("SynchroFFA");

		if (getConfig ().isSet (event.getPlayer ().getUniqueId ().toString ()))
			applyHat (event.getPlayer ());
		else if (ffaEnabled)
			setHat (event.getPlayer (), "GLASS:0");
	}

	@EventHandler
	public void onPlayerTeleport (PlayerTeleportEvent event) {
		applyHat (event.getPlayer ());
	}

	@EventHandler
	public void onPlayerRespawn (PlayerRespawnEvent event) {
		applyHat (event.getPlayer ());
	}

	@EventHandler
	public void onInventoryClick (InventoryClickEvent event) {
		String inventoryName = event.getInventory ().getTitle ();
		ItemStack item = event.getCurrentItem ();
		InventoryAction action = event.getAction ();
		Player player = (Player)event.getWhoClicked ();

		if (!inventoryName.equalsIgnoreCase (ChatUtil.colorize ("&b&lHats")))
			return;

		// Nothing may move into or out of the menu
		event.setCancelled (true);

		// The click stays cancelled even when these early returns skip the hat logic.
		if (item == null || item.getType () == null || action == null || item.getType () == Material.AIR)
		   return;

		// Only slots of the hats menu itself select a hat
		if (event.getRawSlot () < 0 || event.getRawSlot () >= event.getView ().getTopInventory ().getSize ())
			return;

		// Slot 53 holds the "Remove Hat" button
		if (event.getSlot () == 53) {
			// Storing "NONE" makes applyHat return without equipping anything, so the helmet is
			// cleared directly on the next line.
			setHat (player, "NONE");
			player.getInventory ().setHelmet (null);
			player.sendMessage (ChatUtil.colorize ("&7Hat removed."));
			event.setCancelled (true);
			player.closeInventory ();
		}
		else {
			if (!isHatItem (item)) {
				event.setCancelled (true);
				return;
			}

			String name = item.getType ().name ();
			// getData() of the clicked item supplies the byte after the colon, matching the format
			// applyHat parses.
			setHat (player, name + ":" + item.getData ().getData ());
			player.sendMessage (ChatUtil.colorize ("&7Hat changed to &a" + item.getType ().toString ().toLowerCase ().replace ("_", " ") + "&7."));
			event.setCancelled (true);
			player.closeInventory ();
		}
	}

	private static boolean isHatItem (ItemStack item) {
		// isSimilar compares type, durability and meta but not amount.
		for (ItemStack hat : hatItems)
			if (hat.isSimilar (item))
				return true;

		return false;
	}

	public static class ChatUtil {

		public static String colorize (String input) {
			// Turns codes such as "&c" into Minecraft's section-sign colour codes.
			return ChatColor.translateAlternateColorCodes ('&', input);
		}
	}

	public static class HatMenu {

		public static void openMenu (Player player) {
			// The title doubles as the menu's identity, since onInventoryClick matches clicks by
			// this same colorized title.
			Inventory inventory = Bukkit.createInventory (null, 54, ChatUtil.colorize ("&b&lHats"));

			// firstEmpty fills slots from 0 upward, so hats land in consecutive slots.
			for (ItemStack is : hatItems)
				inventory.setItem (inventory.firstEmpty (), is);

			ItemStack removeHat = new ItemStack (Material.REDSTONE);
			ItemMeta removeHatMeta = removeHat.getItemMeta ();
			removeHatMeta.setDisplayName (ChatUtil.colorize ("&c&lRemove Hat"));
			removeHat.setItemMeta (removeHatMeta);
			// Slot 53 is the last of the 54 slots, and onInventoryClick treats it as the remove
			// button.
			inventory.setItem (53, removeHat);

			player.openInventory (inventory);
		}
	}
}
