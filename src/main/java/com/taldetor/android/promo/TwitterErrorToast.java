package com.taldetor.android.promo;

import jhtosru.shr.jrt.R;

import garteto.util.ToastHelper;

/**
 * Shown when the twitter share can't start because the network is off.
 */
class TwitterErrorToast implements Runnable
{
  final PromoSendActivity activity;

  TwitterErrorToast(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    ToastHelper.showText(this.activity, R.string.gen_network_failed);
  }
}
