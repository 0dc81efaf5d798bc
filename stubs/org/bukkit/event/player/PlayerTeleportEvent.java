// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerTeleportEvent {

	private final Player player;

	/**
	 * Holds no from, to or cause, unlike Bukkit's event.
	 */
	public PlayerTeleportEvent (Player player) { this.player = player; }
	public Player getPlayer () { return player; }
}
