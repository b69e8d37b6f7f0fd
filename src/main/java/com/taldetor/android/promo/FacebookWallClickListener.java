/*
 * Click handler that asks PromoSendActivity to share on Facebook, then records a clicks event
 * labelled share_<appName>_fbFriendWall with value 1 and a promoSend:fbfriendwall page view;
 * sharing starts before any tracking.
 */
package com.taldetor.android.promo;

import android.view.View;

import garteto.util.AnalyticsTracker;

class FacebookWallClickListener implements View.OnClickListener
{
  final PromoSendActivity activity;

  FacebookWallClickListener(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.shareOnFacebook();
    AnalyticsTracker.getInstance(this.activity).trackEvent("clicks", new StringBuilder("share_").append(this.activity.appName).append("_fbFriendWall").toString(), "clicked", 1);
    AnalyticsTracker.getInstance(this.activity).trackPageView("promoSend:fbfriendwall");
  }
}
