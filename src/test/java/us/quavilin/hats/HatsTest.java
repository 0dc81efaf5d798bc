/*
 * Drives the Hats plugin with text lines such as "alex /hat" or "alex click 13" sent to a Server,
 * which loads the plugin and dispatches events to it. Each test starts a new server in a temporary
 * folder with alex as operator. It then compares play's summary of the helmet, the config value
 * under alex's UUID and whether the last click was cancelled.
 */
package us.quavilin.hats;

import static org.junit.Assert.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class HatsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder ();
	private Server server;
	private Hats hats;
	private Player alex;

	@Before
	public void load () throws Exception {
		restart ();
	}

	// Only tests make a player op, to pass the hats.use perk
	private void restart (String... otherPlugins) throws Exception {
		// Names in otherPlugins count as enabled from onEnable on. Each call builds a new server,
		// so alex is a fresh player with no helmet or messages.
		server = new Server (folder.getRoot (), otherPlugins);
		hats = (Hats) server.getPlugin ();
		alex = server.getPlayer ("alex");
		alex.setOp (true);
	}

	private void store (String hat) {
		hats.getConfig ().set (alex.getUniqueId ().toString (), hat);
	}

	// alex's helmet and stored hat after the lines, and if the last click was cancelled
	private String play (String... lines) throws Exception {
		Object event = null;
		for (String line : lines)
			event = server.play (line);
		// Example: helmet STAINED_GLASS:14 and stored string STAINED_GLASS:14 give
		// "STAINED_GLASS:14 STAINED_GLASS:14 cancelled"; either part reads "null" when unset.
		return alex.getInventory ().getHelmet () + " " + hats.getConfig ().getString (alex.getUniqueId ().toString ())
			+ (event instanceof InventoryClickEvent && ((InventoryClickEvent) event).isCancelled () ? " cancelled" : "");
	}

	@Test
	public void hatNeedsTheHatsUsePerk () throws Exception {
		alex.setOp (false);
		assertEquals ("null null", play ("alex /hat", "alex click 13"));
		assertEquals ("[\u00A7cDonate at\u00A7b http://server.example \u00A7cto unlock this perk!]", alex.getMessages ().toString ());
	}

	@Test
	public void menuClicksSetAndRemoveTheHat () throws Exception {
		assertEquals ("null null cancelled", play ("alex /hat", "alex click 30"));
		assertEquals ("STAINED_GLASS:14 STAINED_GLASS:14 cancelled", play ("alex click 13"));
		assertEquals ("null NONE cancelled", play ("alex /hat", "alex click 53"));
		assertEquals ("[\u00A77Hat changed to \u00A7astained glass\u00A77., \u00A77Hat removed.]", alex.getMessages ().toString ());
		alex.openInventory (alex.getInventory ());
		// A hat item in the player's own inventory, not the menu, must neither change the helmet
		// nor be cancelled.
		alex.getInventory ().setItem (0, Hats.hatItems [0]);
		assertEquals ("null NONE", play ("alex click 0"));
	}

	@Test
	public void storedHatIsKeptAndPutBack () throws Exception {
		store ("STAINED_GLASS:14");
		// onDisable runs first so the in-memory value can reach config.yml, which the new server
		// reads back in init.
		hats.onDisable ();
		restart ();
		assertEquals ("STAINED_GLASS:14 STAINED_GLASS:14", play ("alex join"));
		store ("CHEST");
		assertEquals ("CHEST:0 CHEST", play ("alex respawn"));
		// NONE leaves what is worn
		store ("NONE");
		assertEquals ("CHEST:0 NONE", play ("alex teleport"));
	}

	@Test
	public void newPlayerGetsGlassOnlyBesideSynchroFFA () throws Exception {
		assertEquals ("null null", play ("alex join"));
		restart ("SynchroFFA");
		assertEquals ("GLASS:0 GLASS:0", play ("alex join"));
	}
}
