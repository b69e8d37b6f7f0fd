/*
 * Shows a simple message dialog built from intent extras: an icon, title, description and body
 * text, with a single OK button that closes it. onCreate reads the extras into fields with empty
 * or -1 defaults and sets the layout, then bindDialogViews pushes the values into the views, so
 * the layout must be set before binding. Both the OK button and the back key report
 * RESULT_CANCELED to the caller.
 */
package com.taldetor.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jhtosru.shr.jrt.R;

import garteto.util.ActivityBootstrap;
import garteto.util.DrawableLoader;

public class InfoDialogActivity extends Activity {

	private String message, title, desc, iconUrl;
	private int iconResourceId;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// -1 marks no resource icon; only positive ids are used later.
		iconResourceId = -1;
		iconUrl = null;
		title = "";
		desc = "";
		message = "";
		ActivityBootstrap.applyTheme(this);
		
		ActivityBootstrap.initialize(this);
		Intent intent = getIntent();
		if(intent.hasExtra("iconUrl"))
			iconUrl = intent.getStringExtra("iconUrl");
		if(intent.hasExtra("iconResourceId"))
			iconResourceId = intent.getIntExtra("iconResourceId", R.drawable.icon);
		if(intent.hasExtra("title"))
			title = intent.getStringExtra("title");
		if(intent.hasExtra("desc"))
			desc = intent.getStringExtra("desc");
		if(intent.hasExtra("message"))
			message = intent.getStringExtra("message");
		
		setContentView(R.layout.si_common_info_dialog);
		
		bindDialogViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
			setResult(RESULT_CANCELED);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Picks the icon in priority order: a drawable loaded from iconUrl, then iconResourceId if
	 * positive, then the bundled default icon. If loading the URL throws, it falls back to the
	 * resource id or keeps the default.
	 */
	private void bindDialogViews() {
		Drawable icon = getResources().getDrawable(R.drawable.icon);
		if(iconUrl != null && ! iconUrl.equals(""))
		{
			try {
				if(iconUrl != null && ! iconUrl.equals(""))
					icon = DrawableLoader.loadDrawable(iconUrl,true);
			} catch (Exception e)
			{
				// fall back to the bundled resource icon
				if(iconResourceId > 0)
					icon = getResources().getDrawable(iconResourceId);
			}
		}
		else if(iconResourceId > 0)
			icon = getResources().getDrawable(iconResourceId);
		View iconView = findViewById(R.id.info_dialog_icon_id);
		iconView.setBackgroundDrawable(icon);
		TextView titleView = (TextView)findViewById(R.id.info_dialog_title_id);
		titleView.setText(title);
		TextView descView = (TextView)findViewById(R.id.info_dialog_desc_id);
		descView.setText(desc);
		TextView bodyView = (TextView)findViewById(R.id.info_dialog_body_text_id);
		bodyView.setText(message);
		View leftButton = findViewById(R.id.info_dialog_left_button_id);
		// Only the right button is used, labelled OK; the left one is hidden.
		leftButton.setVisibility(View.GONE);
		Button rightButton = (Button)findViewById(R.id.info_dialog_right_button_id);
		rightButton.setText(R.string.gen_ok);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new InfoDialogCloseListener(this));

	}
	
}
