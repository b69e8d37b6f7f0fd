/*
 * Static helpers that tie ad setup to the activity lifecycle. Mobclix gets the activity's create
 * and stop events, and prepareAd posts the setup work to a Handler.
 */
package com.taldetor.android.ads;

import android.app.Activity;
import android.os.Handler;

import com.mobclix.android.sdk.Mobclix;

import org.json.JSONObject;

public class AdHelper {

    public static void prepareAd(TaldetorAdView view, AdProvider provider, JSONObject json, Handler handler) {
        // Posting runs the setup on the handler's thread, so views are changed there and not on
        // the caller's thread.
        handler.post(new PrepareAdRunnable(provider, json, view));
    }

    public static void onActivityCreate(Activity activity) {
        Mobclix.onCreate(activity);
    }

    public static void onActivityStop(Activity activity, TaldetorAdView view) {
        Mobclix.onStop(activity);

        // A null view is allowed, in which case only Mobclix is told about the stop.
        if (view != null) {
            view.stop();
        }
    }
}
