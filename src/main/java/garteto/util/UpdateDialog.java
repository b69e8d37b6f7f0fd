package garteto.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.taldetor.android.DismissCallback;

/**
 * Offers an update: "Update" opens url, "Later" only closes; either way callback hears of the
 * dismissal. The icon is loaded from iconUrl in the background.
 */
public class UpdateDialog {

	public static void show(final Context context, String appName, String message, final String iconUrl, final String url,
			String title, boolean cancelable, String dialogId, final DismissCallback callback) {
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(appName + (message == null || message.length() == 0 ? "" : "\n" + message))
				.setCancelable(cancelable)
				.setPositiveButton("Update", (d, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
				.setNegativeButton("Later", null)
				.setOnDismissListener(d -> callback.onDismiss(dialogId))
				.show();
		if (iconUrl != null)
			new Thread(() -> {
				final Drawable icon = DrawableLoader.loadDrawable(iconUrl, true);
				if (icon != null)
					new Handler(Looper.getMainLooper()).post(() -> dialog.setIcon(icon));
			}).start();
	}
}
