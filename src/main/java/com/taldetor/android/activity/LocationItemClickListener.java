/*
 * Row tap handler for LocationListActivity. It returns the tapped location as a String extra named
 * "text" with RESULT_OK, finishes the activity, then records "location:done".
 */
package com.taldetor.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garteto.util.AnalyticsTracker;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final LocationListActivity activity;

    LocationItemClickListener(LocationListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        Intent resultIntent = new Intent();
        // The cast to String throws ClassCastException if the list holds any other type.
        resultIntent.putExtra("text", (String) activity.locations.get(position));
        // The result must be set before finish so the calling activity receives it.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
        
        AnalyticsTracker.getInstance(activity).trackEvent("location:done");
    }
}
