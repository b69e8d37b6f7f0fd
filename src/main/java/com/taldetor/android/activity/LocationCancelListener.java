/*
 * Dialog button handler that cancels the dialog and then finishes LocationListActivity without
 * setting a result.
 */
package com.taldetor.android.activity;

import android.content.DialogInterface;

class LocationCancelListener implements DialogInterface.OnClickListener {
    final LocationListActivity activity;

    LocationCancelListener(LocationListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
