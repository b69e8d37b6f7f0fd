package garteto.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

public class DialogHelper {

	/**
	 * Tells that the network is off; the settings button opens the wireless settings, the close
	 * button only closes the dialog.
	 */
	public static void showNetworkDialog(final Activity activity, int titleId, int messageId, int settingsId, int closeId,
			int iconId) {
		new AlertDialog.Builder(activity).setTitle(titleId).setMessage(messageId).setIcon(iconId)
				.setPositiveButton(settingsId, (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)))
				.setNegativeButton(closeId, null).show();
	}
}
