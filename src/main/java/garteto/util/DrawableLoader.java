package garteto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import garteto.json.JsonResponseListener;

/**
 * Loads images from URLs (kept in memory, or in a file cache when a folder and key are given),
 * sends JSON requests and opens a game's store page with its tracking parameters.
 */
public class DrawableLoader {

	private static final String trackingUrl = "http://tracking.example/app/referrer.php?";
	private static final Map memoryCache = new HashMap();

	/**
	 * Returns the image at url, or null when it can't be loaded.
	 */
	public static Drawable loadDrawable(String url, boolean useCache) {
		try {
			byte[] data;
			synchronized (memoryCache) {
				data = useCache ? (byte[]) memoryCache.get(url) : null;
			}
			if (data == null)
				data = DownloadUtil.fetch(url, null);
			synchronized (memoryCache) {
				if (useCache)
					memoryCache.put(url, data);
			}
			return toDrawable(data);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Like loadDrawable(url, useCache), with the bytes kept in the file dir/key on external storage.
	 */
	public static Drawable loadDrawable(String url, boolean useCache, String dir, String key) {
		File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + key);
		try {
			if (useCache && file.exists())
				return toDrawable(DownloadUtil.readAll(new FileInputStream(file)));
			byte[] data = DownloadUtil.fetch(url, null);
			if (useCache && (file.getParentFile().isDirectory() || file.getParentFile().mkdirs())) {
				FileOutputStream out = new FileOutputStream(file);
				out.write(data);
				out.close();
			}
			return toDrawable(data);
		} catch (IOException e) {
			return null;
		}
	}

	private static Drawable toDrawable(byte[] data) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	public static boolean isOnline(Context context) {
		return DownloadUtil.isNetworkAvailable(context);
	}

	/**
	 * GETs url on a worker thread and hands the JSON answer to the listener on the UI thread (an
	 * empty object with the exception when it fails). A null listener only sends the hit.
	 */
	public static void request(final String url, final JsonResponseListener listener) {
		new Thread(() -> {
			JSONObject response = new JSONObject();
			Exception error = null;
			try {
				response = new JSONObject(new String(DownloadUtil.fetch(url, null), "UTF-8"));
			} catch (Exception e) {
				error = e;
			}
			final JSONObject answer = response;
			final Exception failure = error;
			if (listener != null)
				new Handler(Looper.getMainLooper()).post(() -> {
					if (failure == null)
						listener.onSuccess(answer);
					else
						listener.onError(answer, failure);
				});
		}).start();
	}

	/**
	 * Reports the click (trackingParams: from, to, campaign, action) to the tracking server and
	 * opens the store page of target: a package name (the tracking parameters go with it as the
	 * install referrer) or a full link. icon, title, appType and toApp are not used here.
	 */
	public static void launchGame(Activity activity, String target, Drawable icon, String title, String trackingParams,
			String appType, String toApp) {
		request(trackingUrl + trackingParams, null);
		String uri = target;
		try {
			if (target.indexOf(':') < 0)
				uri = "market://details?id=" + target + "&referrer=" + URLEncoder.encode(trackingParams, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
