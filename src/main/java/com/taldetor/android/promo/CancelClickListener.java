/*
 * Click handler for the cancel control of PromoSendActivity: it sets RESULT_CANCELED, asks the
 * activity to finish, then records a promoSend:cancel page view through the shared
 * AnalyticsTracker instance.
 */
package com.taldetor.android.promo;

import android.app.Activity;
import android.view.View;

import garteto.util.AnalyticsTracker;

class CancelClickListener implements View.OnClickListener
{
  final PromoSendActivity activity;

  CancelClickListener(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // The page view is tracked after finish() has been requested.
    this.activity.setResult(Activity.RESULT_CANCELED);
    this.activity.finish();
    AnalyticsTracker.getInstance(this.activity).trackPageView("promoSend:cancel");
  }
}
