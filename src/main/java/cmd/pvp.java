/*
 * Toggles a static flag that controls damage between players. The command handler flips the flag
 * for senders who hold a permission and reports the new state, and the damage listener cancels
 * hits between two players while the flag is off. The static block fills an index table first,
 * then a message table through the two string decoders, and finally switches the flag on, so both
 * handlers find their data ready. Both handlers share the static flag, so every instance sees the
 * same state.
 */
package cmd;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class pvp implements CommandExecutor, Listener {

	/**
	 * Index table used in place of literal numbers; it must be filled before initMessages runs,
	 * which is why the static block calls initConstants first.
	 */
	private static int[] constants;

	/**
	 * True means players may damage each other; being static, the listener and executor instances
	 * created separately read and write this one value.
	 */
	public static boolean pvp;

	private static boolean isFalse(int value) {
		return value == 0;
	}

	// Base64-decodes the input, then XORs each character with the repeating key.
	private static String decodeString(String input, String key) {
		try {
			// Decoding happens before the XOR loop, so the key is applied to the decoded
			// characters; if the exception is thrown, the trace is printed and the input is kept
			// as it is.
			input = new String(Base64.getDecoder().decode(input.getBytes("UTF-8")), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int index = constants[1];
		char[] inputChars = input.toCharArray();
		int length = inputChars.length;
		for (int i = constants[1]; isLessThan(i, length); ++i) {
			char c = inputChars[i];
			c ^= keyChars[index % keyChars.length];
			output.append(c);
			++index;
		}
		return String.valueOf(output);
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static String[] messages;

	private static void initMessages() {
		// Four slots are filled, and onCommand reads them as the permission name, the reply for
		// switching off, the reply for switching on, and the reply for a denied sender.
		messages = new String[constants[4]];
		messages[constants[1]] = decryptBlowfish("", "");
		messages[constants[0]] = decryptBlowfish("", "");
		messages[constants[2]] = decodeString("", "");
		messages[constants[3]] = decryptBlowfish("", "");
	}

	/**
	 * Keys Blowfish with a digest of the key text, Base64-decodes the data and runs the cipher in
	 * mode constants[2]; any failure prints the trace and returns null, so a message slot can end
	 * up null.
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

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	// Values: 1, 0, 2 (Cipher.DECRYPT_MODE), 3, 4.
	private static void initConstants() {
		constants = new int[5];
		constants[0] = " ".length();
		constants[1] = (0x66 ^ 0x27) & ~(0xf8 ^ 0xb9);
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 0x51 ^ 0x3b ^ (0x63 ^ 0xd);
	}

	static {
		initConstants();
		initMessages();
		pvp = constants[0] != 0;
	}

	@EventHandler
	public void onFight(EntityDamageByEntityEvent event) {
		// Cancels only when the flag is off and both victim and damager are players; a projectile
		// counts as the damager itself, so it is not cancelled here.
		if (isFalse(pvp ? 1 : 0) && isNonZero(event.getEntity() instanceof Player ? 1 : 0)
				&& isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
			event.setCancelled(constants[0] != 0);
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Without the permission, the sender gets the denial reply and the flag is left unchanged.
		if (isNonZero(sender.hasPermission(messages[constants[1]]) ? 1 : 0)) {
			if (isNonZero(pvp ? 1 : 0)) {
				sender.sendMessage(messages[constants[0]]);
				pvp = constants[1] != 0;
			} else {
				sender.sendMessage(messages[constants[2]]);
				pvp = constants[0] != 0;
			}
		} else {
			sender.sendMessage(messages[constants[3]]);
		}

		// Always reports the command as handled, so Bukkit never shows the usage text.
		return constants[0] != 0;
	}
}
