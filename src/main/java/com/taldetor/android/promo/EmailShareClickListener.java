/*
 * Click handler that asks PromoSendActivity to share by email, then records a clicks event
 * labelled share_<appName>_email with value 1 and a promoSend:email page view; e.g. appName Foo
 * gives share_Foo_email.
 */
package com.taldetor.android.promo;

import android.view.View;

import garteto.util.AnalyticsTracker;

class EmailShareClickListener implements View.OnClickListener
{
  final PromoSendActivity activity;

  EmailShareClickListener(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.shareByEmail();
    AnalyticsTracker.getInstance(this.activity).trackEvent("clicks", new StringBuilder("share_").append(this.activity.appName).append("_email").toString(), "clicked", 1);
    AnalyticsTracker.getInstance(this.activity).trackPageView("promoSend:email");
  }
}
