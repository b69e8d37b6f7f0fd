package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Facebook sign-in and wall-post screen: there is no sign-in service, so it
 * answers "not signed in" (RESULT_CANCELED, no new token) at once.
 */
public class FacebookMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
