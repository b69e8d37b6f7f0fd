/*
 * Runnable that shows the Twitter upload success toast, handing the string resource id to
 * ToastHelper directly instead of resolving it first.
 */
package com.taldetor.android.promo;

import jhtosru.shr.jrt.R;

import garteto.util.ToastHelper;

class TwitterSuccessToast implements Runnable
{
  final PromoSendActivity activity;

  TwitterSuccessToast(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    ToastHelper.showText(this.activity, R.string.sin_share_upload_to_twitter_success);
  }
}
