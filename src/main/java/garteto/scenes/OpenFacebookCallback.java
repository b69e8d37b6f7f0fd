/*
 * Opens Constants.LIKE_URL with an ACTION_VIEW intent, started from the owner's activity when the
 * Like button is pressed.
 */
package garteto.scenes;

import android.content.Intent;
import android.net.Uri;

import garteto.util.Constants;
import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

/**
 * The title menu's Like button: opens the game's like page.
 */
class OpenFacebookCallback implements ButtonListener {

	final MenuScreen owner;

	OpenFacebookCallback(MenuScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onPressed(Button2 button) {
		// Android picks the app that views the URL; if none can, startActivity throws
		// ActivityNotFoundException.
		owner.context.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.LIKE_URL)));
	}
}
