// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.Permission;

public class Player implements CommandSender {

	private final String name;
	private final List<String> messages = new ArrayList<> ();
	private final Inventory inventory = new Inventory (36, "Inventory");
	private Inventory openInventory;
	private boolean op;

	public Player (String name) { this.name = name; }

	public UUID getUniqueId () { return UUID.nameUUIDFromBytes (("OfflinePlayer:" + name).getBytes ()); }

	// Bukkit's default: operators only
	public boolean hasPermission (Permission permission) { return op; }
	public void setOp (boolean op) { this.op = op; }
	public Inventory getInventory () { return inventory; }
	/**
	 * Null when closed, where Bukkit always returns a view, the player's own when no window is
	 * open.
	 */
	public Inventory getOpenInventory () { return openInventory; }
	public void openInventory (Inventory inventory) { openInventory = inventory; }
	public void closeInventory () { openInventory = null; }
	public List<String> getMessages () { return messages; }

	public void sendMessage (String message) {
		messages.add (message);
		System.out.println ("[" + name + "] " + message);
	}
}
