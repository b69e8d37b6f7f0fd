package com.taldetor.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shown after a crash: the stack trace handed in by the crash handler under "stacktrace".
 */
public class ExceptionReportActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Crash report");
		TextView trace = new TextView(this);
		trace.setText(getIntent().getStringExtra("stacktrace"));
		ScrollView scroll = new ScrollView(this);
		scroll.addView(trace);
		setContentView(scroll);
	}
}
