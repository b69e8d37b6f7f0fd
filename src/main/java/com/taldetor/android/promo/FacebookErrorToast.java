package com.taldetor.android.promo;

import jhtosru.shr.jrt.R;

import garteto.util.ToastHelper;

/**
 * Shown when the facebook share can't start because the network is off.
 */
class FacebookErrorToast implements Runnable
{
  final PromoSendActivity activity;

  FacebookErrorToast(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    ToastHelper.showText(this.activity, R.string.gen_network_failed);
  }
}
