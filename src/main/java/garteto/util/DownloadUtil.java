package garteto.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.badlogic.gdx.utils.GdxRuntimeException;

import garteto.loader.CipherHelper;

/**
 * HTTP for the app: fetch (GET, or POST when a body is given), the level editor's uploads and the
 * network check.
 */
public class DownloadUtil {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Reads the answer of url; throws when the server can't be reached or answers other than 200.
	 */
	public static byte[] fetch(String url, byte[] post) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			if (post != null) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(post);
				out.close();
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			return readAll(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	/**
	 * Posts the data file fileName to url (with its id and name as query parameters), on a worker
	 * thread. The file is read at once, as the game reads it: the cache copy (decrypted), else the
	 * bundled asset.
	 */
	public static void upload(final String fileName, final String url, final String id) {
		final byte[] data;
		try {
			data = readAll(Utils.openCachedStream(fileName, new CipherHelper()));
		} catch (IOException | GdxRuntimeException e) {
			Log.w("DownloadUtil", "upload of " + fileName + " failed", e);
			return;
		}
		new Thread(() -> {
			try {
				fetch(url + "?id=" + URLEncoder.encode(id, "UTF-8") + "&file=" + URLEncoder.encode(fileName, "UTF-8"),
						data);
			} catch (IOException e) {
				Log.w("DownloadUtil", "upload of " + fileName + " failed", e);
			}
		}).start();
	}
}
