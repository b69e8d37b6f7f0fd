/*
 * Shows the games of one catalog in a full-screen list. onCreate takes the catalog key and display
 * name from the intent, defaulting to "justin" and "Just In". It binds an OtherGamesAdapter over
 * the shared games list, then shows dialog 1012 and loads the catalog; CatalogLoadCallback fills
 * the list and removes the dialog. The activity also serves as the icon callback, moving each
 * finished icon update onto the UI thread.
 */
package com.taldetor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jhtosru.shr.jrt.R;

import garteto.api.CatalogRequest;
import garteto.api.RequestManager;

public class OtherGamesListActivity extends BaseActivity implements DrawableCallback {

	OtherGamesAdapter adapter;
	ArrayList games = new ArrayList();
	String catalog = "justin";
	private ListView listView;
	private String catalogName = "Just In";

	public void onCreate(Bundle savedInstanceState)
	{
		// The window feature and fullscreen flag are set before super.onCreate and setContentView,
		// because requestWindowFeature must precede adding content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.si_common_othergames_list_layout);

		Intent intent = getIntent();
		if(intent.hasExtra("catalog"))
			catalog = intent.getStringExtra("catalog");
		if(getIntent().hasExtra("catalogName"))
			catalogName = intent.getStringExtra("catalogName");

		((TextView)findViewById(R.id.header_left_title)).setText(getString(R.string.si_common_othergames_title)+" - "+catalogName);
		adapter = new OtherGamesAdapter(this, 0, games, this);
		listView = (ListView)findViewById(R.id.other_games_list);
		listView.setAdapter(adapter);
		CatalogRequest request = new CatalogRequest(RequestManager.getInstance(), new CatalogLoadCallback(this));
		showDialog(1012);
		request.load(catalog);
		listView.setOnItemClickListener(new OtherGamesItemClickListener(this));
		listView.setDivider(getResources().getDrawable(R.drawable.si_common_list_button_separator));
		listView.setDividerHeight(2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDrawableReady(DrawableUpdater updater) {
		runOnUiThread(updater);
		
	}
}
