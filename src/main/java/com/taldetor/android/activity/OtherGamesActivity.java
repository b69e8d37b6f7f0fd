/*
 * Shows the other-games screen. Before super.onCreate, onCreate reads an optional "from" extra
 * naming the activity class to return to. It then sets the layout and header, shows dialog 1012
 * and starts a games request whose GamesResponseListener receives this activity. On back, if a
 * return class was resolved, it restarts that activity with CLEAR_TOP and finishes this one.
 */
package com.taldetor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import jhtosru.shr.jrt.R;

import garteto.util.ActivityBootstrap;
import garteto.api.GamesRequest;
import garteto.api.RequestManager;

public class OtherGamesActivity extends BaseActivity {
	
	private Class fromClass;
	CategoryListController loader = null;
	
    public static final String TAG = OtherGamesActivity.class.getSimpleName();

    public static String baseUrl = "http://games.example/android/catalog/";

	boolean useToolbar = true;

	public void onCreate(Bundle savedInstanceState)
	{
		ActivityBootstrap.applyTheme(this);
		ActivityBootstrap.initialize(this);
		Intent intent = getIntent();
		// An unknown or unloadable class name leaves fromClass null, so back behaves normally.
		if(intent != null && intent.hasExtra("from"))
		{
			try {
				fromClass = Class.forName(intent.getCharSequenceExtra("from").toString());
			} catch (Exception e) {
				e.printStackTrace();
				fromClass = null;
			}
		}
		else
			fromClass = null;
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.si_common_othergames_layout);
		((TextView)findViewById(R.id.header_left_title)).setText(getString(R.string.si_common_othergames_title));
		intent = getIntent();
		// useToolbar defaults to false when the extra is absent.
		if(intent == null)
			useToolbar = false;
		else
			useToolbar = intent.getBooleanExtra("useToolbar", false);

		GamesRequest request = new GamesRequest(RequestManager.getInstance(), new GamesResponseListener(this));
		showDialog(1012);
		request.execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// return to the activity that opened this screen
			if(fromClass != null)
			{
				Intent intent = new Intent(this, fromClass);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
