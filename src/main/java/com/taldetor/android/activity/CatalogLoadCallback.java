/*
 * Handles the catalog request started by OtherGamesListActivity. On success it fills the
 * activity's adapter, and on success or failure it removes dialog 1012, which the activity shows
 * before loading.
 */
package com.taldetor.android.activity;

import garteto.api.ApiRequest;
import garteto.api.RequestManager;
import garteto.api.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

class CatalogLoadCallback implements ResponseListener {

	final OtherGamesListActivity activity;
	
	CatalogLoadCallback(OtherGamesListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onResponse(ApiRequest req) {
		RequestManager rm = RequestManager.getInstance();
		// The request argument is not read; the games come from the request manager's catalog map
		// under the activity's catalog key.
		JSONArray games = (JSONArray) rm.getCatalogs().get(activity.catalog);
		try {
			activity.adapter.clear();
			for(int i = 0; i < games.length(); i++)
			{
				activity.adapter.add(games.getJSONObject(i));
			}
			activity.adapter.notifyDataSetChanged();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.removeDialog(1012);
	}

	@Override
	public void onFailure(ApiRequest req, Exception ex) {
		activity.removeDialog(1012);		
	}

}
