package com.taldetor.android.promo;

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
  public void onClick(View paramView)
  {
    // -1 equals Activity.RESULT_OK, so exiting reports success to the caller, while cancel reports
    // 0.
    this.activity.setResult(-1);
    this.activity.finish();
    AnalyticsTracker.getInstance(this.activity).trackPageView("promoSend:exit");
  }
}
