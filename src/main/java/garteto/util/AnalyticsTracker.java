/*
 * A single shared tracker, created on first request from the application context, writes each page
 * view or event as one info log line prefixed with the package name.
 */
package garteto.util;

import android.content.Context;
import android.util.Log;

/**
 * Records the side screens' page views and events in the log (the game's own tracker is
 * garteto.ad.AnalyticsTracker).
 */
public class AnalyticsTracker {

	private static AnalyticsTracker instance;
	private final String packageName;

	private AnalyticsTracker(Context context) {
		packageName = context.getPackageName();
	}

	/**
	 * Synchronized so that racing first calls build only one instance, and later calls ignore
	 * their context.
	 */
	public static synchronized AnalyticsTracker getInstance(Context context) {
		if (instance == null)
			instance = new AnalyticsTracker(context.getApplicationContext());
		return instance;
	}

	public void trackPageView(String page) {
		Log.i("AnalyticsTracker", packageName + " page " + page);
	}

	public void trackEvent(String event) {
		Log.i("AnalyticsTracker", packageName + " event " + event);
	}

	/**
	 * Joins the four fields with slashes, so ("ui", "tap", "play", 1) logs "ui/tap/play/1".
	 */
	public void trackEvent(String category, String action, String label, int value) {
		trackEvent(category + "/" + action + "/" + label + "/" + value);
	}
}
