/*
 * Runnable that, each time it runs, shows a toast whose sin_share_post_failed text is resolved
 * through the activity's getString.
 */
package com.taldetor.android.promo;

import jhtosru.shr.jrt.R;

import garteto.util.ToastHelper;

class PostFailedToast implements Runnable
{
  final PromoSendActivity activity;

  PostFailedToast(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    ToastHelper.showText(this.activity, this.activity.getString(R.string.sin_share_post_failed));
  }
}
