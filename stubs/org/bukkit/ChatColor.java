// Bukkit API stand-in.
package org.bukkit;

public class ChatColor {

	public static String translateAlternateColorCodes (char alternate, String text) {
		// Keeps the code letter's case, where Bukkit lowercases it.
		return text.replaceAll ("\\Q" + alternate + "\\E(?=[0-9A-FK-ORa-fk-or])", "\u00A7");
	}
}
