/*
 * Adapts a list of game JSON objects to list rows. Each row view is built once per position and
 * cached in itemViews, so later calls return the same view and ignore convertView. Each new row
 * sets the game's app_name as its title and starts an IconLoaderThread for an icon URL built from
 * the market base URL and app_package. That thread reports to the DrawableCallback given at
 * construction. notifyDataSetChanged grows the cache when the shared list has grown.
 */
package com.taldetor.android.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jhtosru.shr.jrt.R;

import com.taldetor.android.TaldetorAdManager;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherGamesAdapter extends ArrayAdapter {

	private ArrayList items;
	private DrawableCallback listener;
	private View[] itemViews;
    private String marketBaseUrl = "http://games.example/android/market/";
	
	public OtherGamesAdapter(Context context, int textViewResourceId,
			ArrayList items,
			DrawableCallback listener) {
		super(context, textViewResourceId, items);
		this.items = items;
		this.listener = listener;
		itemViews = new View[items.size()];
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// The cache is replaced only when it is too small, dropping all previously built rows; for
		// example, growing from 0 to 12 items allocates 12 empty slots.
		if(itemViews.length < items.size())
			itemViews = new View[items.size()];
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public JSONObject getItem(int position) {
		return (JSONObject)items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// each row view is built once and kept per position
		if(itemViews[position] == null)
		{
			ItemViewHolder holder = new ItemViewHolder();
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.si_common_othergames_list_item, null);
			holder.imageView = (ImageView)v.findViewById(R.id.list_item_image);
			holder.title = (TextView)v.findViewById(R.id.list_item_text);
			JSONObject game = (JSONObject) items.get(position);
			if (null != game) {
				try {
					holder.title.setText(game.getString("app_name"));
					String iconUrl = (new StringBuilder(marketBaseUrl)).append(game.getString("app_package")).append("/icon.png").toString();
					new IconLoaderThread(iconUrl, listener, holder, TaldetorAdManager.getInstance().getCacheKeyFactory().keyFor(iconUrl));
				} catch (JSONException e) {
					// A missing name or package key leaves this placeholder title and starts no
					// icon load.
					holder.title.setText("Failed Reading Name");
				}
			}
			itemViews[position] = v;
		}
		return itemViews[position];
	}
	
}
