/*
 * Tests the pvp class through Server hits and a console command: with the static pvp.pvp flag
 * false, only player-on-player damage is cancelled, and onCommand from a sender granted every
 * permission flips the flag.
 */
package cmd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.Test;

public class PvpTest {

	// The plug-in loaded and hit as the server does it.
	@Test
	public void damageBetweenPlayersIsCancelledOnlyWhilePvpIsOff() throws Exception {
		Server server = new Server();
		server.enable();
		boolean before = pvp.pvp;
		try {
			pvp.pvp = false;
			assertFalse(server.hit("alice", "bob"));
			// "mob" becomes a non-player entity, so these hits are not cancelled even with pvp
			// off.
			assertTrue(server.hit("alice", "mob"));
			assertTrue(server.hit("mob", "bob"));
			pvp.pvp = true;
			assertTrue(server.hit("alice", "bob"));
		} finally {
			// pvp.pvp is static and shared, so it is restored for later tests.
			pvp.pvp = before;
		}
	}

	@Test
	public void commandSwitchesPvpFromTheConsole() {
		CommandSender console = new CommandSender() {
			public boolean hasPermission(String permission) {
				return true;
			}

			public void sendMessage(String message) {
			}
		};
		boolean before = pvp.pvp;
		new pvp().onCommand(console, null, null, new String[0]);
		assertTrue(pvp.pvp != before);
	}
}
