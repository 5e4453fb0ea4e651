/*
 * Plugin entry point: when enabled, it registers one pvp instance as an event listener and another
 * as the executor of the command named in the first message slot. The static block fills a
 * three-entry index table and then a one-slot message table, in that order because the decoder
 * reads the table. Because pvp keeps its flag static, the two separate instances share one state.
 */
package main;

import cmd.pvp;

import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.plugin.java.JavaPlugin;

public class main_2 extends JavaPlugin {
	private static String[] messages;
	/**
	 * Index table; entry 2 is passed as the cipher mode during decoding.
	 */
	private static int[] constants;

	static {
		initConstants();
		initMessages();
	}

	// Values: 0, 1, 2 (Cipher.DECRYPT_MODE).
	private static void initConstants() {
		constants = new int[3];
		constants[0] = (0x49 ^ 0x13 ^ (0x93 ^ 0xc7)) & (74 + 127 - 145 + 75 ^ 89 + 78 - 140 + 114 ^ -" ".length());
		constants[1] = " ".length();
		constants[2] = "  ".length();
	}

	/**
	 * Same decoding as in pvp: the key is a digest of the key text, and null is returned on any
	 * failure.
	 */
	private static String decryptBlowfish(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes("UTF-8")),
					"Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes("UTF-8"))), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initMessages() {
		messages = new String[constants[1]];
		messages[constants[0]] = decryptBlowfish("", "");
	}

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new pvp(), this);
		// The command must be declared in the plugin description, or getCommand returns null.
		getCommand(messages[constants[0]]).setExecutor(new pvp());
	}
}
