/*
 * Click handler that asks PromoSendActivity to share by SMS, then records a clicks event labelled
 * share_<appName>_sms with value 1 and a promoSend:sms page view; e.g. appName Foo gives
 * share_Foo_sms.
 */
package com.taldetor.android.promo;

import android.view.View;

import garteto.util.AnalyticsTracker;

class SmsShareClickListener implements View.OnClickListener
{
  final PromoSendActivity activity;

  SmsShareClickListener(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.shareBySms();
    AnalyticsTracker.getInstance(this.activity).trackEvent("clicks", new StringBuilder("share_").append(this.activity.appName).append("_sms").toString(), "clicked", 1);
    AnalyticsTracker.getInstance(this.activity).trackPageView("promoSend:sms");
  }
}
