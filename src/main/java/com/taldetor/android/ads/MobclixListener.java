/*
 * Receives Mobclix banner events for a TaldetorAdView and switches the flipper's shown child in
 * response. A successful load shows the MOBCLIX child. Failure codes and open-allocation codes
 * pick the ADMOB, ADSENSE or TALDETOR child instead, and TALDETOR only when the view holds a
 * banner. Each handler logs the seconds since the view's shared lastEventTime, and most of them
 * update it. Keywords for ad requests come from the TaldetorAdManager singleton.
 */
package com.taldetor.android.ads;

import android.os.SystemClock;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.taldetor.android.AppLog;
import com.taldetor.android.TaldetorAdManager;

class MobclixListener implements MobclixAdViewListener {
    final TaldetorAdView adView;

    MobclixListener(TaldetorAdView adView) {
        this.adView = adView;
    }

    public void onSuccessfulLoad(MobclixAdView view) {
        long now = SystemClock.uptimeMillis();
        // The elapsed time uses integer division, so 12500 ms logs as 12 seconds.
        AppLog.log("TaldetorAdView - ", "MobclixAdvertisingView", "The ad request was successful!  time between events: ", ((now - adView.lastEventTime) / 1000), " seconds mobclixIdx:", AdProvider.MOBCLIX.ordinal());

        adView.lastEventTime = now;

        // The child is chosen by AdProvider ordinal, so the order in which
        // TaldetorAdView.setProvider adds children decides which view appears.
        adView.setDisplayedChild(AdProvider.MOBCLIX.ordinal());
    }

    public void onFailedLoad(MobclixAdView view, int errorCode) {

        long now = SystemClock.uptimeMillis();
        AppLog.log("TaldetorAdView - ", "Mobclix.onFailedLoad() - The ad request failed with error code: ", errorCode, " time between events: ", ((now - adView.lastEventTime) / 1000), " seconds");
        // The three code checks are separate ifs rather than an else chain, and each one that
        // matches switches the child.
        if (errorCode == -750) {
            AppLog.log("TaldetorAdView - ", "Mobclix.onFailedLoad() admob:", AdProvider.ADMOB.ordinal());
            adView.setDisplayedChild(AdProvider.ADMOB.ordinal());

        }
        if (errorCode == -10100) {
            AppLog.log("TaldetorAdView - ", "Mobclix.onFailedLoad() google:", AdProvider.ADSENSE.ordinal());
            adView.setDisplayedChild(AdProvider.ADSENSE.ordinal());
        }
        if (errorCode == MobclixAdView.NO_AD) {
            // The TALDETOR child is shown only if a banner exists.
            if (adView.bannerView != null) {
                AppLog.log("TaldetorAdView - ", "Mobclix.onFailedLoad() other:", AdProvider.TALDETOR.ordinal());
                adView.setDisplayedChild(AdProvider.TALDETOR.ordinal());

            }
        }

        // The timestamp is updated for every failure, whether or not a child was switched.
        adView.lastEventTime = now;

    }

    public void onAdClick(MobclixAdView view) {
        AppLog.log("TaldetorAdView - ", "Mobclix.onAdClick() Ad clicked!");

    }

    public void onCustomAdTouchThrough(MobclixAdView view, String string) {
        AppLog.log("TaldetorAdView - ", "Mobclix.onCustomAdTouchThrough()", "The custom ad responded with '", string, "' when touched!");

    }

    public String keywords() {
        // Reads the manager's keywords on each call, so later changes made through setKeywords are
        // used by the next request.
        return TaldetorAdManager.getInstance().getKeywords();
    }

    public String query() {
        return "query";
    }

    public boolean onOpenAllocationLoad(MobclixAdView view, int openAllocationCode) {

        // Stays false unless a branch below picks a child; the method returns it to the SDK.
        boolean stop = false;
        long now = SystemClock.uptimeMillis();
        AppLog.log("Mobclix.onOpenAllocationLoad", "The ad request returned open allocation code: ", openAllocationCode, " time between events: ", ((now - adView.lastEventTime) / 1000), " seconds");

        // The open-allocation codes are checked in order: -10100 shows ADSENSE, -750 shows ADMOB,
        // and NO_AD shows TALDETOR only when a banner exists.
        if (openAllocationCode == -10100) {
            AppLog.log("TaldetorAdView - ", "Mobclix.onOpenAllocationLoad() google code:", openAllocationCode, " SUBALLOCATION_GOOGLE:", -10100);
            adView.setDisplayedChild(AdProvider.ADSENSE.ordinal());
            stop = true;
        } else if (openAllocationCode == -750) {
            AppLog.log("TaldetorAdView - ", "Mobclix.onOpenAllocationLoad() admob code:", openAllocationCode, " SUBALLOCATION_ADMOB:", -750);
            adView.setDisplayedChild(AdProvider.ADMOB.ordinal());
            stop = true;
        } else if (openAllocationCode == MobclixAdView.NO_AD && adView.bannerView != null) {
            AppLog.log("TaldetorAdView - ", "Mobclix.onOpenAllocationLoad() taldetor code:", openAllocationCode, " SUBALLOCATION_OTHER:", MobclixAdView.NO_AD);
            adView.setDisplayedChild(AdProvider.TALDETOR.ordinal());
            stop = true;
        } else {
            // lastEventTime is updated only when no child was chosen here, so a switch keeps the
            // older timestamp for the next log.
            adView.lastEventTime = now;
        }

        return stop;
    }
}
