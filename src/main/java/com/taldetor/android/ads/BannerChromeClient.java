/*
 * WebChromeClient for a TaldetorBannerView that sends JavaScript alert text to the log instead of
 * showing a dialog.
 */
package com.taldetor.android.ads;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taldetor.android.AppLog;

final class BannerChromeClient extends WebChromeClient {
    final TaldetorBannerView bannerView;

    BannerChromeClient(TaldetorBannerView bannerView) {
        this.bannerView = bannerView;
    }

    public boolean onJsAlert(WebView webview, String url, String message, JsResult result) {
        AppLog.log(message);
        // The alert must be confirmed so the page's script resumes; returning true tells the
        // WebView that the alert was handled.
        result.confirm();
        return true;
    }
}
