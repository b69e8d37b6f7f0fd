package com.taldetor.android.twitter;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Twitter sign-in and post screen: there is no sign-in service, so it answers
 * "not signed in" (RESULT_CANCELED) at once.
 */
public class TwitterOAuthActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
