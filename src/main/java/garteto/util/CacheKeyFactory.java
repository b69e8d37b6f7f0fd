package garteto.util;

import java.security.MessageDigest;

/**
 * Turns a URL into a file name for the icon cache (the hex MD5 of the URL).
 */
public class CacheKeyFactory {

	public String keyFor(String url) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8")))
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
