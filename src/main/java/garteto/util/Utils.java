/*
 * Helpers for picking a screen resolution, formatting stack traces, copying bundled assets into an
 * encrypted cache and reading them back, growing or shrinking int arrays, and turning the Android
 * ID into a number. copyConfigFiles runs copyAssetToCache, which writes each asset through
 * cipherHelper.encryptStream. openCachedStream later reads that copy through decryptStream, so
 * both calls need a matching CipherHelper. The methods keep no state of their own.
 */
package garteto.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.loader.CipherHelper;

public class Utils {

	/**
	 * Each entry is read as {height, width}. An exact pair match wins; otherwise the height pass
	 * runs.
	 */
	public static final int[] findClosestResolution(Context context) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

		// check on exact match
		for (int i=0;i<Constants.RESOLUTIONS.length;i++) {
			int[] resolution = Constants.RESOLUTIONS[i];
			if (resolution[1] == screenWidth && resolution[0] == screenHeight) {
				return resolution;
			}
		}

		// check on height
		int[] previous = Constants.RESOLUTIONS[0];
		// The scan stops at the first taller entry, so it yields the largest lower height only if
		// entries ascend by height. With heights 480, 720, 1080 and a screen 800 tall, previous
		// becomes the 720 entry and the loop breaks at 1080.
		for (int i=0;i<Constants.RESOLUTIONS.length;i++) {
			int[] resolution = Constants.RESOLUTIONS[i];
			if (resolution[0] == screenHeight) {
				return resolution;
			}
			if (resolution[0] < screenHeight) {
				previous = resolution;
			}
			else if (resolution[0] > screenHeight) {
				break;
			}
		}

		// When no entry is lower than the screen, this is still RESOLUTIONS[0].
		return previous;
	}

	public static String getStackTrace(final Throwable throwable) {
		final StringWriter writer = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);

		return writer.toString();
	}

	public static File getCacheDir(Context context, String name) {
		File cacheDir = null;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// name is appended with no separator, so it needs a leading slash. The phone-storage
			// branch ignores name.
			cacheDir = new File(Environment.getExternalStorageDirectory().getPath() + name);
			Log.d("Utils", "Cache dir initialized at SD card " + cacheDir.getAbsolutePath());
		}
		else {
			cacheDir = context.getCacheDir();
			Log.d("Utils", "Cache dir initialized at phone storage " + cacheDir.getAbsolutePath());
		}

		if (!cacheDir.exists()) {
			Log.d("Utils", "Cache dir not existed, creating");
			cacheDir.mkdirs();
		}

		return cacheDir;
	}

	public static void copyConfigFiles(CipherHelper cipherHelper) {
		copyAssetToCache("creatures.xml", cipherHelper);
		copyAssetToCache("config.xml", cipherHelper);
	}

	/**
	 * An existing cache file is never rewritten, so a changed asset is ignored until that file is
	 * deleted. mkdir creates only the last directory level.
	 * A copy that fails partway is deleted, so the next call copies again.
	 */
	public static void copyAssetToCache(String assetName, CipherHelper cipherHelper) {
		String sdPath = Environment.getExternalStorageDirectory().getPath();

		// For "a/b.xml" this gives "a"; a name with no slash gives "" and skips the directory
		// step.
		String dirs = assetName.lastIndexOf("/") == -1 ? "" :assetName.substring(0, assetName.lastIndexOf("/"));
		if (!dirs.equals(""))
		{
			File dirsInner = new File(sdPath+"/Android/data/com.taldetor.android.fishguard/.cache/"+dirs);
			if (!dirsInner.exists())
				dirsInner.mkdir();
		}

		String assetPath = Constants.ASSET_PREFIX + assetName;
		String cachePath = sdPath+"/Android/data/com.taldetor.android.fishguard/.cache/" + assetName;

		try {
			File file = new File(cachePath);
			if (!file.exists()) {
				// The empty file is created before copying, so the catch blocks have a partial
				// file to delete.
				file.createNewFile();
				InputStream assetStream = AppContext.files.getFile(assetPath, FileType.Internal).read();
				
				// The cache copy is stored encrypted; only the bundled asset stays plain.
				OutputStream outputStream = cipherHelper.encryptStream(new FileOutputStream(file));

				byte[] buffer = new byte[1024];

				while (true) {
					int size = assetStream.read(buffer);
					if (size == -1) {
						break;
					}
					outputStream.write(buffer, 0, size);
				}

				assetStream.close();
				outputStream.flush();
				outputStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			new File(cachePath).delete();
		} catch (IOException e) {
			e.printStackTrace();
			new File(cachePath).delete();
		}
	}

	public static InputStream openCachedStream(String assetName, CipherHelper cipherHelper) {
		InputStream inputStream = null;
		
		try {

			// This path is cachePath from copyAssetToCache without the external storage root, so
			// both methods must change together.
			inputStream = cipherHelper.decryptStream(AppContext.files.getFile("/Android/data/com.taldetor.android.fishguard/.cache/" + assetName, FileType.External).read());

		} catch (GdxRuntimeException e) {
			// fall back to the bundled asset when the cached copy can't be read
			inputStream = AppContext.files.getFile(Constants.ASSET_PREFIX + assetName, FileType.Internal).read();
		}

		return inputStream;
	}

	public static int[] appendElement(int[] elements, int newElement) {
		// Always returns a new array one longer; the input array is not modified.
		int[] newElements = new int[elements.length + 1];

		for (int i=0;i<elements.length;i++) {
			newElements[i] = elements[i];
		}
		newElements[elements.length] = newElement;

		return newElements;
	}

	public static int[] removeElementAt(int[] elements, int idx) {
		// idx must be a valid index. If it is out of range, the loop tries to copy every element
		// into the shorter array. An empty input gives a negative array size.
		int[] newArray = new int[elements.length - 1];

		int j = 0;
		for (int i=0;i<elements.length;i++) {
			if (i != idx) {
				newArray[j] = elements[i];
				j++;
			}
		}

		return newArray;
	}

	public static String getAndroidId(Context ctx) {
		return Settings.System.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static long getNumericAndroidId(Context context) {
		// The leading "1" keeps the string parseable when the ID has no digits or the lookup
		// throws. For example, "a1b2" becomes "112".
		String id = "1";
		try {
			String androidId = getAndroidId(context);
			if (androidId.length() > 0) {
				for (int i=0;i<androidId.length();i++) {
					char digit = androidId.charAt(i);
					if (digit >= '0' && digit <= '9') {
						id = id + digit;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This parse is outside the try, so a digit string too long for a long throws to the
		// caller.
		return Long.valueOf(id);
	}
}
