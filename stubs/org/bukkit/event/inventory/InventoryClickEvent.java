// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

// Only the open inventory is modelled
public class InventoryClickEvent {

	private final Player player;
	private final Inventory top;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent (Player player, int rawSlot) {
		this.player = player;
		this.rawSlot = rawSlot;
		top = player.getOpenInventory ();
	}

	/**
	 * Slots past the top inventory give null, where Bukkit gives the item in the player's own
	 * inventory.
	 */
	public ItemStack getCurrentItem () { return rawSlot < top.getSize () ? top.getItem (rawSlot) : null; }
	public InventoryAction getAction () { return getCurrentItem () == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL; }
	public Inventory getInventory () { return top; }
	public InventoryClickEvent getView () { return this; }
	public Inventory getTopInventory () { return top; }
	public int getRawSlot () { return rawSlot; }
	public int getSlot () { return rawSlot; }
	public Player getWhoClicked () { return player; }
	public boolean isCancelled () { return cancelled; }
	public void setCancelled (boolean cancelled) { this.cancelled = cancelled; }
}
