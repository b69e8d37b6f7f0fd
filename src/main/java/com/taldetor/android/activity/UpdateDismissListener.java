/*
 * Finishes UpdateAvailableActivity when the optional update dialog is dismissed, ignoring the
 * dismissal data.
 */
package com.taldetor.android.activity;

import com.taldetor.android.DismissCallback;

class UpdateDismissListener implements DismissCallback {

	final UpdateAvailableActivity activity;

	UpdateDismissListener(UpdateAvailableActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onDismiss(Object data) {
		activity.finish();
	}

}
