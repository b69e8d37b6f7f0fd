/*
 * Runnable that shows the successful_wall_post toast, its text resolved through the activity's
 * getString before ToastHelper displays it.
 */
package com.taldetor.android.promo;

import jhtosru.shr.jrt.R;

import garteto.util.ToastHelper;

class WallPostSuccessToast implements Runnable
{
  final PromoSendActivity activity;

  WallPostSuccessToast(PromoSendActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    ToastHelper.showText(this.activity, this.activity.getString(R.string.successful_wall_post));
  }
}
