/*
 * Click handler that finishes LocationListActivity without setting a result, then records a
 * "location:exit" analytics event.
 */
package com.taldetor.android.activity;

import android.view.View;

import garteto.util.AnalyticsTracker;

class LocationExitListener implements View.OnClickListener {
    final LocationListActivity activity;

    LocationExitListener(LocationListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
        AnalyticsTracker.getInstance(activity).trackEvent("location:exit");
    }
}
