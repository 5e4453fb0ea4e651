package cmd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.junit.Test;

public class PvpTest {

	// The plug-in loaded as the server loads it, damage delivered as the server delivers it.
	@Test
	public void damageBetweenPlayersIsCancelledOnlyWhilePvpIsOff() throws Exception {
		Server server = new Server();
		server.enable();
		boolean before = pvp.pvp;
		try {
			pvp.pvp = false;
			assertFalse(server.hit("alice", "bob"));
			assertTrue(server.hit("alice", "mob"));
			pvp.pvp = true;
			assertTrue(server.hit("alice", "bob"));
		} finally {
			pvp.pvp = before;
		}
	}
}
