/*
 * ViewFlipper that holds one ad source at a time and flips between its children to show whichever
 * one has an ad. setProvider clears all children and builds a layout for the chosen AdProvider
 * from an in-house TaldetorBannerView, a Mobclix banner, blank placeholder views or a mix of
 * these. For Mobclix layouts a MobclixListener picks the shown child by AdProvider ordinal and
 * updates lastEventTime, which it shares with this view. Keywords flow from TaldetorAdManager
 * through setKeywords to the banner, and stop pauses the Mobclix banner.
 */
package com.taldetor.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ViewFlipper;

import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.taldetor.android.AppLog;
import com.taldetor.android.TaldetorAdManager;

import garteto.util.AndroidVersion;

public class TaldetorAdView extends ViewFlipper {
   
    /**
     * Pixel defaults; both constructors replace them with 320 by 50 dp converted for the current
     * screen.
     */
    private int width = 320;
    private int height = 50;
    
    /**
     * Package-visible so MobclixListener can check for a banner before showing the TALDETOR child;
     * null when the current layout has no banner.
     */
    TaldetorBannerView bannerView = null;
    private MobclixMMABannerXLAdView mobclixView = null;
    
    private String keywords = null;
    private boolean keywordsSet = false;
    
    int counter = 0;
    
    boolean enabled = true;
    
    /**
     * Uptime in ms of the last ad event. MobclixListener reads it to log the seconds between
     * events and writes it back.
     */
    long lastEventTime = SystemClock.uptimeMillis();

    /**
     * Stays NONE until setProvider runs; PrepareAdRunnable compares against it to decide whether
     * to rebuild.
     */
    public AdProvider provider = AdProvider.NONE;

    public TaldetorAdView(Context context) {
        super(context);
        initDimensions();
    }

    public TaldetorAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    private void initDimensions() {
        // applyDimension scales by display density, so at density 1.5 the width becomes 480 px and
        // the height 75 px. The int cast drops any fraction.
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getContext().getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Replaces the whole child set, dropping any Mobclix banner and listener from the previous
     * layout. Calling it with the current provider still rebuilds everything.
     */
    public void setProvider(AdProvider provider) {

        AppLog.log("SinAd.startProvider() - provider:", provider.toString());
        this.provider = provider;

        // The references are cleared first so that no field points at a detached view when the
        // chosen case adds no banner or Mobclix view.
        bannerView = null;
        mobclixView = null;
        
        removeAllViews();

        // Every branch that builds a banner or Mobclix view casts getContext() to Activity, so the
        // view must be created with an Activity context.
        switch (provider) {

            case TALDETOR:
                bannerView = new TaldetorBannerView((Activity) getContext());
                addView(bannerView, width, height);
                break;
            // ADSENSE and ADMOB get a banner only on DONUT or older; on newer SDKs the flipper is
            // left empty.
            case ADSENSE:
                if (AndroidVersion.getSdkVersion() <= Build.VERSION_CODES.DONUT) {
                    bannerView = new TaldetorBannerView((Activity) getContext());
                    addView(bannerView, width, height);
                }
                break;
            case ADMOB:
                if (AndroidVersion.getSdkVersion() <= Build.VERSION_CODES.DONUT) {
                    bannerView = new TaldetorBannerView((Activity) getContext());
                    addView(bannerView, width, height);
                }
                break;
            case MOBCLIX:
                // Three blank children come before the Mobclix banner, which lands at index 3. The
                // position of each view decides what a given ordinal shows when MobclixListener
                // flips.
                addView(new View(getContext()));
                addView(new View(getContext()));
                addView(new View(getContext()));

                mobclixView = new MobclixMMABannerXLAdView((Activity) getContext());
                addView(mobclixView);
                mobclixView.addMobclixAdViewListener(new MobclixListener(this));

                break;
            case MOBCLIX_ADSENSE:
                // A blank view goes at index 0 and the banner at 1 on DONUT or older, followed by
                // a blank and the Mobclix view. On newer SDKs the banner slot is skipped, so the
                // later views move down by one.
                addView(new View(getContext()));
                if (AndroidVersion.getSdkVersion() <= Build.VERSION_CODES.DONUT) {
                    bannerView = new TaldetorBannerView((Activity) getContext());
                    addView(bannerView, width, height);
                }

                addView(new View(getContext()));

                mobclixView = new MobclixMMABannerXLAdView((Activity) getContext());
                addView(mobclixView);
                mobclixView.addMobclixAdViewListener(new MobclixListener(this));

                break;

            case MOBCLIX_ADMOB:
                // Two blank views come first, then the banner on DONUT or older, then the Mobclix
                // view at index 3 on old SDKs or index 2 on newer ones.
                addView(new View(getContext()));
                addView(new View(getContext()));
                
                if (AndroidVersion.getSdkVersion() <= Build.VERSION_CODES.DONUT) {
                    bannerView = new TaldetorBannerView((Activity) getContext());
                    addView(bannerView, width, height);
                }

                mobclixView = new MobclixMMABannerXLAdView((Activity) getContext());
                addView(mobclixView);
                mobclixView.addMobclixAdViewListener(new MobclixListener(this));

                break;

            case MOBCLIX_TALDETOR:
                // The banner sits at index 0, followed by two blank views, with Mobclix at index
                // 3.
                bannerView = new TaldetorBannerView((Activity) getContext());
                addView(bannerView, width, height);
                addView(new View(getContext()));
                addView(new View(getContext()));

                mobclixView = new MobclixMMABannerXLAdView((Activity) getContext());
                addView(mobclixView);
                mobclixView.addMobclixAdViewListener(new MobclixListener(this));

                break;

            case MOBCLIX_ALL:
                // Starts with a banner at index 0 and ends with the Mobclix view.
                bannerView = new TaldetorBannerView((Activity) getContext());
                addView(bannerView, width, height);

                if (AndroidVersion.getSdkVersion() <= Build.VERSION_CODES.DONUT) {
                    bannerView = new TaldetorBannerView((Activity) getContext());
                    addView(bannerView, width, height);
                }

                mobclixView = new MobclixMMABannerXLAdView((Activity) getContext());
                addView(mobclixView);
                mobclixView.addMobclixAdViewListener(new MobclixListener(this));
                break;

            case NONE:
                break;

        }

        // Reapplies the manager's current keywords so that a newly built banner receives them at
        // once.
        setKeywords(TaldetorAdManager.getInstance().getKeywords());

    }

    /**
     * Stores the keywords and passes them to the banner when one exists; null is accepted and
     * passed on unchanged.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
        AppLog.log("SinAd.setKeywords() - kewords:", keywords);

        applyKeywords(keywords, getContext());
        if (keywords != null){
            String[] array = keywords.replaceAll(" ", ",").split(",");
            for (int i = 0; i < array.length; i++){
            }
        }
        if (bannerView != null) {
            bannerView.setKeywords(keywords);
        }
    }

    private void applyKeywords(String keywords, Context context) {
    }
    

    /**
     * Pauses the Mobclix banner if the current layout has one; AdHelper.onActivityStop calls this
     * after Mobclix.onStop.
     */
    public void stop(){
        AppLog.log("stop()");

        if (mobclixView != null) {
            mobclixView.pause();
        }
        
        try {
            if (AndroidVersion.getSdkVersion() >= Build.VERSION_CODES.FROYO){}

        } catch (Exception e) {
            e.printStackTrace();
        }

        
    }

}
