/*
 * Shows a message as a long-duration toast, given either as a string or as a string resource id.
 */
package garteto.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

	public static void showText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showText(Context context, int textId) {
		Toast.makeText(context, textId, Toast.LENGTH_LONG).show();
	}
}
