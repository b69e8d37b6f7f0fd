/*
 * Click handler for the exit control of PromoSendActivity: it sets RESULT_OK, asks the activity to
 * finish and then records a promoSend:exit page view through the shared AnalyticsTracker.
 */
package com.taldetor.android.promo;

import android.app.Activity;
import android.view.View;

import garteto.util.AnalyticsTracker;

class ExitClickListener
  implements View.OnClickListener
{
  final PromoSendActivity activity;

  ExitClickListener(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // Exiting reports success to the caller, while cancel reports RESULT_CANCELED.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
    AnalyticsTracker.getInstance(this.activity).trackPageView("promoSend:exit");
  }
}
