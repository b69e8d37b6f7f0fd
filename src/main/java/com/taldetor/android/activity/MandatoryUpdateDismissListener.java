/*
 * Finishes UpdateAvailableActivity when the mandatory update dialog is dismissed; the data passed
 * with the dismissal is ignored.
 */
package com.taldetor.android.activity;

import com.taldetor.android.DismissCallback;

class MandatoryUpdateDismissListener implements DismissCallback {

	final UpdateAvailableActivity activity;

	MandatoryUpdateDismissListener(UpdateAvailableActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onDismiss(Object data) {
		activity.finish();
	}

}
