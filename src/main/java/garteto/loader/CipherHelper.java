/*
 * Wraps streams in AES-CBC with PKCS5 padding, using one key and IV derived in the constructor
 * from a constant string, so data written through encryptStream reads back through decryptStream
 * of any instance.
 */
package garteto.loader;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the game's cache copies of its data files and decrypts what it wrote: AES with a key
 * and IV fixed for the app.
 */
public class CipherHelper {

	private static final String APP_KEY = "garteto.fishguard.cache";

	private final SecretKeySpec key;
	private final IvParameterSpec iv;

	public CipherHelper() {
		try {
			// The 32-byte SHA-256 digest is split in two: bytes 0 to 15 become a 128-bit AES key
			// and bytes 16 to 31 the IV.
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(APP_KEY.getBytes(StandardCharsets.UTF_8));
			key = new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES");
			iv = new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public OutputStream encryptStream(OutputStream out) {
		// The padded last block is written only when the returned stream is closed.
		return new CipherOutputStream(out, cipher(Cipher.ENCRYPT_MODE));
	}

	public InputStream decryptStream(InputStream in) {
		return new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE));
	}

	/**
	 * Each stream gets a new Cipher, since a Cipher keeps block state between calls.
	 */
	private Cipher cipher(int mode) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(mode, key, iv);
			return cipher;
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
