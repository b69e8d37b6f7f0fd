/*
 * Logs the JSON outcome of the referrer request sent from the other_source branch of
 * InstallReferrerReceiver.
 */
package com.taldetor.android.analytics;

import android.util.Log;

import org.json.JSONObject;

import garteto.json.JsonResponseListener;

class OtherSourceSubmitListener implements JsonResponseListener {
    
    /**
     * Receiver that issued the request.
     */
    final InstallReferrerReceiver receiver;
    
    OtherSourceSubmitListener(InstallReferrerReceiver receiver) {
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
