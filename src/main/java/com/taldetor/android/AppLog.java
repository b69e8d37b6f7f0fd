package com.taldetor.android;

import android.util.Log;

/**
 * The app's debug log: log(...) joins its parts into one line under tag, while enabled.
 */
public class AppLog {

	public static String tag = "Taldetor";
	public static boolean enabled = true;

	public static void log(Object... parts) {
		if (!enabled)
			return;
		StringBuilder sb = new StringBuilder();
		for (Object part : parts)
			sb.append(part);
		Log.d(tag, sb.toString());
	}
}
