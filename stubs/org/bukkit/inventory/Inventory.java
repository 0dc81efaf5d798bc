// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final ItemStack[] items;
	private final String title;
	private ItemStack helmet;

	public Inventory (int size, String title) {
		items = new ItemStack [size];
		this.title = title;
	}

	public String getTitle () { return title; }
	public int getSize () { return items.length; }
	public ItemStack getItem (int slot) { return items [slot]; }
	public void setItem (int slot, ItemStack item) { items [slot] = item; }
	public ItemStack getHelmet () { return helmet; }
	/**
	 * Any inventory has a helmet here, where Bukkit has one only on PlayerInventory.
	 */
	public void setHelmet (ItemStack helmet) { this.helmet = helmet; }
	public int firstEmpty () { return Arrays.asList (items).indexOf (null); }
}
