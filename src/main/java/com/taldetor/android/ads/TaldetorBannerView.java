package com.taldetor.android.ads;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The own-ads banner: a WebView whose page alerts go to the log, with the current ad keywords.
 */
public class TaldetorBannerView extends WebView {

    private String keywords;

    public TaldetorBannerView(Activity activity) {
        super(activity);
        setWebChromeClient(new BannerChromeClient(this));
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
