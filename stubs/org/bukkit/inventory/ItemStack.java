// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final short durability;
	private ItemMeta meta = new ItemMeta ();

	public ItemStack (Material type) { this (type, 1); }
	public ItemStack (Material type, int amount) { this (type, amount, (short) 0); }

	/**
	 * The amount is ignored, unlike Bukkit, which stores it.
	 */
	public ItemStack (Material type, int amount, short durability) {
		this.type = type;
		this.durability = durability;
	}

	public Material getType () { return type; }
	public MaterialData getData () { return new MaterialData (); }
	/**
	 * Returns the held meta itself, where Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta () { return meta; }
	public void setItemMeta (ItemMeta meta) { this.meta = meta; }

	// Type, durability and display name
	public boolean isSimilar (ItemStack item) { return item != null && toString ().equals (item.toString ()); }
	public String toString () { return type + ":" + durability + (meta.getDisplayName () == null ? "" : " " + meta.getDisplayName ()); }

	public class MaterialData {

		public byte getData () { return (byte) durability; }
	}
}
