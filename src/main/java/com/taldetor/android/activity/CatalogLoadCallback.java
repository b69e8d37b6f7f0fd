package com.taldetor.android.activity;

import garteto.api.ApiRequest;
import garteto.api.RequestManager;
import garteto.api.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fills the adapter from the catalog cached in RequestManager under activity.catalog.
 */
class CatalogLoadCallback implements ResponseListener {

	final OtherGamesListActivity activity;
	
	CatalogLoadCallback(OtherGamesListActivity a)
	{
		this.activity = a;
	}
	@Override
	public void onResponse(ApiRequest req) {
		RequestManager rm = RequestManager.getInstance();
		JSONArray gl = (JSONArray) rm.getCatalogs().get(activity.catalog);
		try {
			// Clearing first keeps a repeated response from duplicating rows.
			activity.adapter.clear();
			for(int i = 0; i < gl.length(); i++)
			{
				activity.adapter.add(gl.getJSONObject(i));
			}
			activity.adapter.notifyDataSetChanged();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The loading dialog is removed whether or not parsing succeeded.
		activity.removeDialog(1012);
	}

	@Override
	public void onFailure(ApiRequest req, Exception ex) {
		activity.removeDialog(1012);		
	}

}
