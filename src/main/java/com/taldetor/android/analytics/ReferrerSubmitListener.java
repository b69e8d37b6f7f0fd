/*
 * Logs the JSON outcome of the referrer request sent when parseReferrer found from, to and
 * campaign.
 */
package com.taldetor.android.analytics;

import android.util.Log;

import org.json.JSONObject;

import garteto.json.JsonResponseListener;

class ReferrerSubmitListener implements JsonResponseListener {
    
    /**
     * Receiver that issued the request.
     */
    final InstallReferrerReceiver receiver;
    
    ReferrerSubmitListener(InstallReferrerReceiver receiver) {
        this.receiver = receiver;
    }
    
    @Override
    public void onSuccess(JSONObject response) {
        Log.d("appanalytics - ", "Submit success - "+response.toString());
    }
    @Override
    public void onError(JSONObject obj, Exception ex) {
        Log.w("appanalytics - ", "Submit failed - "+obj.toString());
    }
}
