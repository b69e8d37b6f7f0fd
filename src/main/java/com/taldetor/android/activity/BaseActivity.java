package com.taldetor.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * Base of the other-games screens: dialog 1012 is the loading spinner shown while a request runs.
 */
public class BaseActivity extends Activity {

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != 1012)
			return super.onCreateDialog(id);
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("Loading...");
		dialog.setIndeterminate(true);
		return dialog;
	}
}
