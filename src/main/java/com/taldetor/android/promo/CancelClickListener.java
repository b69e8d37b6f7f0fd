package com.taldetor.android.promo;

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
  public void onClick(View paramView)
  {
    // 0 equals Activity.RESULT_CANCELED. The page view is tracked after finish() has been
    // requested.
    this.activity.setResult(0);
    this.activity.finish();
    AnalyticsTracker.getInstance(this.activity).trackPageView("promoSend:cancel");
  }
}
