/*
 * Launches the clicked game through DrawableLoader.launchGame. It passes the row's app_package and
 * a tracking query string built from this app's type and short name, the game's app_short_name and
 * the current catalog.
 */
package com.taldetor.android.activity;

import android.view.View;
import android.widget.AdapterView;

import jhtosru.shr.jrt.R;

import garteto.util.DrawableLoader;

import org.json.JSONObject;

class OtherGamesItemClickListener implements AdapterView.OnItemClickListener {

	final OtherGamesListActivity activity;
	
	OtherGamesItemClickListener(OtherGamesListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		String packageName = ((JSONObject) activity.games.get(position)).optString("app_package");
		// For example, with app type "free", short name "abc", target "xyz" and catalog "justin",
		// this gives from=free_abc&to=xyz&campaign=more_justin&action=1.
		String trackingParams = "from="+activity.getString(R.string.app_type) +"_"+activity.getString(R.string.app_name_short) + "&to=" + ((JSONObject) activity.games.get(position)).optString("app_short_name")+"&campaign=more_"+activity.catalog+"&action=1";
		DrawableLoader.launchGame(activity,packageName, null, "", trackingParams,activity.getString(R.string.app_type),((JSONObject) activity.games.get(position)).optString("app_short_name"));
	}

}
