package garteto.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Common window set-up of the side screens; each call must come before setContentView.
 */
public class ActivityBootstrap {

	/** A plain dark theme without a title bar. */
	public static void applyTheme(Activity activity) {
		activity.setTheme(android.R.style.Theme_Black_NoTitleBar);
	}

	public static void initialize(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static void configure(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
