/*
 * Listener for the e-mail share's referrer report; both callbacks are empty, so the request's
 * outcome has no effect.
 */
package com.taldetor.android.promo;

import org.json.JSONObject;

import garteto.json.JsonResponseListener;

class PromoSendSubmitListener implements JsonResponseListener {
    
    final PromoSendActivity activity;
    
    PromoSendSubmitListener(PromoSendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onError(JSONObject obj, Exception ex) {
    }
}
