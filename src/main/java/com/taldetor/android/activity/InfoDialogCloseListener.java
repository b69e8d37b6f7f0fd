/*
 * Closes the InfoDialogActivity from its OK button, reporting RESULT_CANCELED just as the back key
 * does.
 */
package com.taldetor.android.activity;

import android.app.Activity;
import android.view.View;

class InfoDialogCloseListener implements View.OnClickListener {

	final InfoDialogActivity activity;

	InfoDialogCloseListener(InfoDialogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}
