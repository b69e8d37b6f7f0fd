/*
 * Reports the API level of the platform the app is running on.
 */
package garteto.util;

import android.os.Build;

public class AndroidVersion {

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
