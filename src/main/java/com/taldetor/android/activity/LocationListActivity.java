package com.taldetor.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import jhtosru.shr.jrt.R;

/**
 * Lets the user pick one of the names given in the "locations" extra; the pick is returned with
 * RESULT_OK under "text". Exit closes without a result; with nothing to pick a dialog says so.
 */
public class LocationListActivity extends Activity {

	ArrayList locations;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locations = getIntent().getStringArrayListExtra("locations");
		if (locations == null)
			locations = new ArrayList();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(this);
		list.setAdapter(new LocationAdapter(this));
		list.setOnItemClickListener(new LocationItemClickListener(this));
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button exit = new Button(this);
		exit.setText(R.string.button_exit);
		exit.setOnClickListener(new LocationExitListener(this));
		root.addView(exit);
		setContentView(root);
		if (locations.isEmpty())
			new AlertDialog.Builder(this).setMessage("No locations to choose from.")
					.setNegativeButton(R.string.button_cancel, new LocationCancelListener(this)).show();
	}
}
