package com.taldetor.android.promo;

import jhtosru.shr.jrt.R;

import garteto.util.ToastHelper;

/**
 * Shown when the email share can't start because the network is off.
 */
class EmailErrorToast implements Runnable
{
  final PromoSendActivity activity;

  EmailErrorToast(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    ToastHelper.showText(this.activity, R.string.gen_network_failed);
  }
}
