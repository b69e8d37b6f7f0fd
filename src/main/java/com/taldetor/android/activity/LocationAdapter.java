/*
 * Adapter that reads LocationListActivity.locations directly on every call and keeps no copy of
 * it. Each getView inflates a new row and sets its title to the location at that position. Count
 * and items therefore always match the activity's current list.
 */
package com.taldetor.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jhtosru.shr.jrt.R;

public class LocationAdapter extends BaseAdapter {
    final LocationListActivity activity;

    public LocationAdapter(LocationListActivity activity) {
        this.activity = activity;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(activity).inflate(R.layout.list_item, null);
        final TextView category = (TextView) v.findViewById(R.id.sin_photo_category_item_title);
        // Each element is cast to CharSequence, so the list must hold text values or drawing the
        // row throws.
        category.setText((CharSequence) activity.locations.get(position));
        return v;
    }

    public final long getItemId(int position) {
            return position;
    }

    public final Object getItem(int position) {
            return activity.locations.get(position);
    }

    public final int getCount() {
            return activity.locations.size();
    }
}
