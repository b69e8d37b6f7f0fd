package com.firegnom.rat;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the crash-report library's ExceptionHandler: an uncaught exception starts the given
 * report activity with the stack trace (extra "stacktrace"), then ends the process.
 */
public class ExceptionHandler {

	public static void register(Context context, final Class<?> reportActivity) {
		final Context app = context.getApplicationContext();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			Intent intent = new Intent(app, reportActivity);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("stacktrace", Log.getStackTraceString(e));
			app.startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
		});
	}
}
