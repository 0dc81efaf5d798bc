// Bukkit API stand-in.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {

	public static String translateAlternateColorCodes (char alternate, String text) {
		return text.replaceAll (Pattern.quote ("" + alternate) + "(?=[0-9A-FK-ORa-fk-or])", "\u00A7");
	}
}
