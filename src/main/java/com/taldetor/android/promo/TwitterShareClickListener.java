/*
 * Click handler that asks PromoSendActivity to share on Twitter, then records a clicks event
 * labelled share_<appName>_twitter with value 1 and a promoSend:twitter page view; sharing starts
 * before any tracking.
 */
package com.taldetor.android.promo;

import android.view.View;

import garteto.util.AnalyticsTracker;

class TwitterShareClickListener implements View.OnClickListener
{
  final PromoSendActivity activity;

  TwitterShareClickListener(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.shareOnTwitter();
    AnalyticsTracker.getInstance(this.activity).trackEvent("clicks", new StringBuilder("share_").append(this.activity.appName).append("_twitter").toString(), "clicked", 1);
    AnalyticsTracker.getInstance(this.activity).trackPageView("promoSend:twitter");
  }
}
