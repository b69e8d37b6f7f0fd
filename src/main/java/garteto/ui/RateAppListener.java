/*
 * Opens Constants.RATE_URL with an ACTION_VIEW intent from the app's activity.
 */
package garteto.ui;

import android.content.Intent;
import android.net.Uri;

import garteto.util.Constants;
import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class RateAppListener implements ButtonListener {
	
	final ResultScreen screen;

	RateAppListener(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onPressed(Button2 button) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
				Uri.parse(Constants.RATE_URL));
		try {
			// The preference is cleared before startActivity, so even if no app handles the intent
			// and the exception is printed, the show-rate-dialog preference stays false.
			screen.game.context.context.registry.session.prefs.setShowRateDialog(false);
			screen.game.context.context.activity.startActivity(browserIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

}
