/*
 * Handles the install-referrer broadcast. It URL-decodes the referrer extra, saves it in default
 * shared preferences under "referrer", then reports it through DrawableLoader.request.
 * parseReferrer turns the decoded text into a key/value map, or null unless from, to and campaign
 * are all present. That result picks the request form: forward the parsed fields, or tag the
 * source as other_source with the app uid and the whole referrer as campaign.
 */
package com.taldetor.android.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import jhtosru.shr.jrt.R;

import garteto.util.DrawableLoader;

/**
 * Receives referrer broadcast intents from the Google Play application.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra is read first, but only the INSTALL_REFERRER action is handled; any other
        // action does nothing.
        String referrer = intent.getStringExtra("referrer");
        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            String referrerUpdated;
            // A missing or empty extra becomes the literal text "null", which parseReferrer
            // rejects (no '=' in it), so such installs take the other_source branch.
            if (null == referrer || 0 == referrer.length()) {
                referrerUpdated = "null";
            }
            else {
                referrerUpdated = referrer;
            }
            try {
                // For example from%3Da%26to%3Db becomes from=a&to=b. If UTF-8 were unsupported,
                // the broadcast would be dropped before anything is stored.
                referrerUpdated = URLDecoder.decode(referrerUpdated, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return;
            }
            Log.d("appanalytics - ", "Raw referrer:" + referrerUpdated);
            // commit() writes synchronously, so the value is saved before any request is started.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("referrer", referrerUpdated).commit();
            
            HashMap referrerMap = parseReferrer(referrerUpdated);
            String requestUrl;
            if (referrerMap != null) {

                // Values are re-encoded because the decoded referrer may itself contain & or =.
                requestUrl = "&from=" + encodeParam(referrerMap.get("from")) + "&to=" + encodeParam(referrerMap.get("to")) + "&campaign=" + encodeParam(referrerMap.get("campaign")) + "&referrer=" + encodeParam(referrerUpdated);
                Log.d("appanalytics - ", "Formated referrer:" + requestUrl);
                requestUrl = "http://tracking.example/app/referrer.php?action=2" + requestUrl;
                DrawableLoader.request(requestUrl, new ReferrerSubmitListener(this));
            }
            else {

                try {
                    // Any exception here, such as from getString, is swallowed, and the warning
                    // below is logged in this branch either way.
                    requestUrl = "&from=other_source&to=" + encodeParam(context.getString(R.string.si_app_uid)) + "&campaign=" + encodeParam(referrerUpdated) + "&referrer=" + encodeParam(referrerUpdated);
                    requestUrl = "http://tracking.example/app/referrer.php?action=2" + requestUrl;
                    DrawableLoader.request(requestUrl, new OtherSourceSubmitListener(this));
                } catch(Exception e) {}
                Log.w("appanalytics - ", "Badly formatted referrer, ignored");
            }

        }
    }
    
    /**
     * Takes Object because HashMap.get returns Object. String.valueOf turns null into the text
     * "null". An unsupported encoding gives an empty string.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Example: "from=a&to=b&campaign=c" gives {from=a, to=b, campaign=c}. Parsing stops at the
     * first piece that does not split into exactly two parts. So "from=a&x&to=b&campaign=c" keeps
     * only from and returns null, as does "a=b=c". A repeated key keeps its last value.
     */
    static HashMap parseReferrer(String referrer) {
        String pairs[] = referrer.split("&"); 
        HashMap referrerMap = new HashMap();
        for (String pair: pairs) {
            String kv[] = pair.split("="); 
            if (kv.length != 2) { 
                break;
            }
            referrerMap.put(kv[0], kv[1]); 
        }
        boolean hasFrom   = null != referrerMap.get("from");
        boolean hasTo     = null != referrerMap.get("to");
        boolean hasCampaign = null != referrerMap.get("campaign");
        if (!(hasFrom && hasTo && hasCampaign)) {
            Log.w("appanalytics - ", "Badly formatted referrer missing campaign, from or to");
            referrerMap = null;
        }
        return referrerMap;
    }
}
