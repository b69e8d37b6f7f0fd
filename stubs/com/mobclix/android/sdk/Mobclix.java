package com.mobclix.android.sdk;

import android.app.Activity;

/**
 * Stand-in for the Mobclix ad SDK's session calls; there is no ad service, so they do nothing.
 */
public class Mobclix {

	public static void onCreate(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}
}
