// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public class Bukkit {

	/**
	 * Ignores the holder, which Bukkit's inventory keeps.
	 */
	public static Inventory createInventory (Object holder, int size, String title) { return new Inventory (size, title); }
}
